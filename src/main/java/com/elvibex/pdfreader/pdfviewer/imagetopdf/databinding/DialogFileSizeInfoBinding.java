/*
 * Binds the dialog_file_size_info layout, whose root is a MaterialCardView holding a single
 * acb_okay button. Instances come from inflate, which inflates the layout and calls bind, or from
 * bind on a view inflated elsewhere. bind throws a NullPointerException naming acb_okay when that
 * button is absent, so a returned binding always holds it.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class DialogFileSizeInfoBinding implements ViewBinding {
    /**
     * Unlike the LinearLayoutCompat roots of the other dialog bindings here, this root is a
     * MaterialCardView, and bind casts to that type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatButton acbOkay;

    private DialogFileSizeInfoBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatButton acbOkay) {
        this.rootView = rootView;
        this.acbOkay = acbOkay;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFileSizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller decides where the card goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFileSizeInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false gives layout params from parent while still returning
        // the card itself; with attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_file_size_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFileSizeInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.acb_okay;
            // The only child checked, so any failure here reports acb_okay.
            AppCompatButton acbOkay = ViewBindings.findChildViewById(rootView, id);
            if (acbOkay == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a MaterialCardView.
            return new DialogFileSizeInfoBinding((MaterialCardView) rootView, acbOkay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
