/*
 * Binds the dialog_delete layout: a LinearLayoutCompat root with two buttons, acb_no and acb_yes,
 * and the actv_title text view. Instances come from inflate, which inflates the layout and then
 * calls bind, or straight from bind for a view inflated elsewhere. bind checks the three children
 * in order and throws on the first one missing, so a returned binding never holds a null view.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogDeleteBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton acbNo;

    @NonNull
    public final AppCompatButton acbYes;

    @NonNull
    public final AppCompatTextView actvTitle;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private DialogDeleteBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton acbNo,
            @NonNull AppCompatButton acbYes, @NonNull AppCompatTextView actvTitle) {
        this.rootView = rootView;
        this.acbNo = acbNo;
        this.acbYes = acbYes;
        this.actvTitle = actvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, if given, supplies layout params without being the return value; with
        // attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_delete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeleteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.acb_no;
            AppCompatButton acbNo = ViewBindings.findChildViewById(rootView, id);
            if (acbNo == null) {
                break missingId;
            }

            // If acb_no is found but this lookup fails, the break leaves id as R.id.acb_yes, so
            // the message names acb_yes and not acb_no.
            id = R.id.acb_yes;
            AppCompatButton acbYes = ViewBindings.findChildViewById(rootView, id);
            if (acbYes == null) {
                break missingId;
            }

            id = R.id.actv_title;
            AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
            if (actvTitle == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayoutCompat; any other root type
            // throws ClassCastException here.
            return new DialogDeleteBinding((LinearLayoutCompat) rootView, acbNo, acbYes, actvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
