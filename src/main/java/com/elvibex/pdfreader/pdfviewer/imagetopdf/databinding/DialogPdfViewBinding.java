/*
 * Binds the dialog_pdf_view layout, giving typed access to the aciv_favorite image view and four
 * LinearLayoutCompat rows, llc_edit, llc_favorite, llc_flip and llc_print, under a
 * LinearLayoutCompat root. Both inflate overloads inflate the layout and end in bind, which can
 * also take a root inflated elsewhere. bind finds the five children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a built binding has every field set.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogPdfViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * An image view separate from the llc_favorite row; bind looks the two up on their own, so
     * either can be missing on its own and is reported by its own id.
     */
    @NonNull
    public final AppCompatImageView acivFavorite;

    @NonNull
    public final LinearLayoutCompat llcEdit;

    @NonNull
    public final LinearLayoutCompat llcFavorite;

    @NonNull
    public final LinearLayoutCompat llcFlip;

    @NonNull
    public final LinearLayoutCompat llcPrint;

    /**
     * Only bind calls this, once all five views are known to be non-null.
     */
    private DialogPdfViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView acivFavorite,
            @NonNull LinearLayoutCompat llcEdit, @NonNull LinearLayoutCompat llcFavorite,
            @NonNull LinearLayoutCompat llcFlip, @NonNull LinearLayoutCompat llcPrint) {
        this.rootView = rootView;
        this.acivFavorite = acivFavorite;
        this.llcEdit = llcEdit;
        this.llcFavorite = llcFavorite;
        this.llcFlip = llcFlip;
        this.llcPrint = llcPrint;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with a null parent and no attaching; the returned root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the layout root instead of parent while still
        // letting a given parent supply layout params; the root is added afterwards only on
        // request, and a null parent then throws.
        View root = inflater.inflate(R.layout.dialog_pdf_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPdfViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // First lookup; when aciv_favorite is absent the method breaks at once and reports it,
            // without checking the four rows.
            id = R.id.aciv_favorite;
            AppCompatImageView acivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (acivFavorite == null) {
                break missingId;
            }

            id = R.id.llc_edit;
            LinearLayoutCompat llcEdit = ViewBindings.findChildViewById(rootView, id);
            if (llcEdit == null) {
                break missingId;
            }

            id = R.id.llc_favorite;
            LinearLayoutCompat llcFavorite = ViewBindings.findChildViewById(rootView, id);
            if (llcFavorite == null) {
                break missingId;
            }

            id = R.id.llc_flip;
            LinearLayoutCompat llcFlip = ViewBindings.findChildViewById(rootView, id);
            if (llcFlip == null) {
                break missingId;
            }

            id = R.id.llc_print;
            LinearLayoutCompat llcPrint = ViewBindings.findChildViewById(rootView, id);
            if (llcPrint == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayoutCompat, or the cast throws ClassCastException.
            return new DialogPdfViewBinding((LinearLayoutCompat) rootView, acivFavorite, llcEdit, llcFavorite, llcFlip,
                    llcPrint);
        }
        // Example: if aciv_favorite, llc_edit and llc_favorite are found but llc_flip is not, id
        // is R.id.llc_flip here and the message ends with its resource name; llc_print is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
