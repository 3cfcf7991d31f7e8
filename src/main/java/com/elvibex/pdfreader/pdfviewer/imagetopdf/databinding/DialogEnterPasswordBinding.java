/*
 * Binds the dialog_enter_password layout, giving typed access to its cancel and okay buttons, its
 * actv_title text view and the til_password TextInputLayout, with a LinearLayoutCompat root. Both
 * inflate overloads funnel into bind, which can also take a root inflated elsewhere. bind resolves
 * the four children in a fixed order and stops at the first missing one, throwing a
 * NullPointerException that carries that view's resource name. A binding is therefore either
 * complete or never created.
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
import com.google.android.material.textfield.TextInputLayout;

public final class DialogEnterPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton acbCancel;

    @NonNull
    public final AppCompatButton acbOkay;

    @NonNull
    public final AppCompatTextView actvTitle;

    /**
     * A Material TextInputLayout, the wrapper around the password input field rather than the
     * field itself.
     */
    @NonNull
    public final TextInputLayout tilPassword;

    /**
     * Private constructor; bind is the only path in and passes only views it has already found.
     */
    private DialogEnterPasswordBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton acbCancel,
            @NonNull AppCompatButton acbOkay, @NonNull AppCompatTextView actvTitle,
            @NonNull TextInputLayout tilPassword) {
        this.rootView = rootView;
        this.acbCancel = acbCancel;
        this.acbOkay = acbOkay;
        this.actvTitle = actvTitle;
        this.tilPassword = tilPassword;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching; the caller is left to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false even when a parent is given, so the inflater returns the
        // layout root itself; addView below does the attaching, and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_enter_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnterPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.acb_cancel;
            AppCompatButton acbCancel = ViewBindings.findChildViewById(rootView, id);
            if (acbCancel == null) {
                break missingId;
            }

            id = R.id.acb_okay;
            AppCompatButton acbOkay = ViewBindings.findChildViewById(rootView, id);
            if (acbOkay == null) {
                break missingId;
            }

            id = R.id.actv_title;
            AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
            if (actvTitle == null) {
                break missingId;
            }

            // Last lookup before construction; if only til_password is missing, the message names
            // til_password because id was set just before this search.
            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            return new DialogEnterPasswordBinding((LinearLayoutCompat) rootView, acbCancel, acbOkay, actvTitle,
                    tilPassword);
        }
        // getResourceName turns the int id left over from the failed lookup into a readable name
        // of the form package:id/entry for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
