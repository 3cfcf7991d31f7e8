/*
 * Binds the dialog_loading layout, a LinearLayoutCompat root with the single actv_message text
 * view. The inflate overloads inflate the layout and pass the root to bind, which can also be
 * called directly on an inflated view. bind throws a NullPointerException naming actv_message if
 * that view is missing, so the field is never null in a built binding.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView actvMessage;

    /**
     * Only bind constructs this, and only once actv_message has been found.
     */
    private DialogLoadingBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView actvMessage) {
        this.rootView = rootView;
        this.actvMessage = actvMessage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the return value is the layout root and not parent; the
        // manual addView then needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.actv_message;
            // Sole lookup; a null result breaks with id already set to R.id.actv_message, which
            // names it in the exception below.
            AppCompatTextView actvMessage = ViewBindings.findChildViewById(rootView, id);
            if (actvMessage == null) {
                break missingId;
            }

            // Requires the layout root to be a LinearLayoutCompat, or the cast throws
            // ClassCastException.
            return new DialogLoadingBinding((LinearLayoutCompat) rootView, actvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
