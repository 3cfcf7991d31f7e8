/*
 * Holds typed references to the four child views of the dialog_confirm_convert layout (buttons
 * acb_no and acb_yes, text views actv_description and actv_title) and to its LinearLayoutCompat
 * root. Callers get an instance from an inflate overload, which ends in bind, or by passing an
 * already inflated root to bind. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so every field of a built binding is
 * non-null.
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

public final class DialogConfirmConvertBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the passed view to this type, so a root of any other type
     * fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton acbNo;

    @NonNull
    public final AppCompatButton acbYes;

    @NonNull
    public final AppCompatTextView actvDescription;

    @NonNull
    public final AppCompatTextView actvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every view for null.
     */
    private DialogConfirmConvertBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton acbNo,
            @NonNull AppCompatButton acbYes, @NonNull AppCompatTextView actvDescription,
            @NonNull AppCompatTextView actvTitle) {
        this.rootView = rootView;
        this.acbNo = acbNo;
        this.acbYes = acbYes;
        this.actvDescription = actvDescription;
        this.actvTitle = actvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmConvertBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmConvertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets parent supply the layout params
        // while the returned view is the layout root rather than parent; the root is then added by
        // hand. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.dialog_confirm_convert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmConvertBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.acb_no;
            AppCompatButton acbNo = ViewBindings.findChildViewById(rootView, id);
            if (acbNo == null) {
                break missingId;
            }

            id = R.id.acb_yes;
            AppCompatButton acbYes = ViewBindings.findChildViewById(rootView, id);
            if (acbYes == null) {
                break missingId;
            }

            id = R.id.actv_description;
            AppCompatTextView actvDescription = ViewBindings.findChildViewById(rootView, id);
            if (actvDescription == null) {
                break missingId;
            }

            id = R.id.actv_title;
            AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
            if (actvTitle == null) {
                break missingId;
            }

            return new DialogConfirmConvertBinding((LinearLayoutCompat) rootView, acbNo, acbYes, actvDescription,
                    actvTitle);
        }
        // Reached only through a break, with id still set to the failed lookup: if acb_no and
        // acb_yes are found but actv_description is not, id is R.id.actv_description and
        // getResourceName gives a name of the form package:id/actv_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
