/*
 * Binds the dialog_more_options layout, exposing a file image view, a file name text view and six
 * LinearLayoutCompat rows for delete, details, edit, open, rename and share, all under a
 * LinearLayoutCompat root. A binding comes from inflate, which inflates the layout and passes the
 * root to bind, or from bind on a root inflated elsewhere. bind looks up the eight children one
 * after another and stops at the first missing one, throwing a NullPointerException that names its
 * id. No binding with a null field can be built.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogMoreOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView acivFile;

    @NonNull
    public final AppCompatTextView actvFileName;

    /**
     * Each llc field is a LinearLayoutCompat row; bind returns the found view as this type, so a
     * different widget under the id throws ClassCastException at the assignment.
     */
    @NonNull
    public final LinearLayoutCompat llcDeleteFile;

    @NonNull
    public final LinearLayoutCompat llcDetails;

    @NonNull
    public final LinearLayoutCompat llcEditFile;

    @NonNull
    public final LinearLayoutCompat llcOpenFile;

    @NonNull
    public final LinearLayoutCompat llcRenameFile;

    @NonNull
    public final LinearLayoutCompat llcShareFile;

    /**
     * Private and called only at the end of bind, after all eight lookups have succeeded; the
     * argument order matches the field order.
     */
    private DialogMoreOptionsBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView acivFile,
            @NonNull AppCompatTextView actvFileName, @NonNull LinearLayoutCompat llcDeleteFile,
            @NonNull LinearLayoutCompat llcDetails, @NonNull LinearLayoutCompat llcEditFile,
            @NonNull LinearLayoutCompat llcOpenFile, @NonNull LinearLayoutCompat llcRenameFile,
            @NonNull LinearLayoutCompat llcShareFile) {
        this.rootView = rootView;
        this.acivFile = acivFile;
        this.actvFileName = actvFileName;
        this.llcDeleteFile = llcDeleteFile;
        this.llcDetails = llcDetails;
        this.llcEditFile = llcEditFile;
        this.llcOpenFile = llcOpenFile;
        this.llcRenameFile = llcRenameFile;
        this.llcShareFile = llcShareFile;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMoreOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so the inflater returns the layout root; the root is added to parent by
        // hand afterwards, which fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_more_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMoreOptionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups run in this fixed order, so the first missing id decides the message: with
            // llc_details and llc_share_file both absent, only llc_details is reported, because
            // the search stops at the llc_details break and never reaches llc_share_file.
            id = R.id.aciv_file;
            AppCompatImageView acivFile = ViewBindings.findChildViewById(rootView, id);
            if (acivFile == null) {
                break missingId;
            }

            id = R.id.actv_file_name;
            AppCompatTextView actvFileName = ViewBindings.findChildViewById(rootView, id);
            if (actvFileName == null) {
                break missingId;
            }

            id = R.id.llc_delete_file;
            LinearLayoutCompat llcDeleteFile = ViewBindings.findChildViewById(rootView, id);
            if (llcDeleteFile == null) {
                break missingId;
            }

            id = R.id.llc_details;
            LinearLayoutCompat llcDetails = ViewBindings.findChildViewById(rootView, id);
            if (llcDetails == null) {
                break missingId;
            }

            id = R.id.llc_edit_file;
            LinearLayoutCompat llcEditFile = ViewBindings.findChildViewById(rootView, id);
            if (llcEditFile == null) {
                break missingId;
            }

            id = R.id.llc_open_file;
            LinearLayoutCompat llcOpenFile = ViewBindings.findChildViewById(rootView, id);
            if (llcOpenFile == null) {
                break missingId;
            }

            id = R.id.llc_rename_file;
            LinearLayoutCompat llcRenameFile = ViewBindings.findChildViewById(rootView, id);
            if (llcRenameFile == null) {
                break missingId;
            }

            id = R.id.llc_share_file;
            LinearLayoutCompat llcShareFile = ViewBindings.findChildViewById(rootView, id);
            if (llcShareFile == null) {
                break missingId;
            }

            // The cast requires a LinearLayoutCompat root; any other type throws
            // ClassCastException before a binding is returned.
            return new DialogMoreOptionsBinding((LinearLayoutCompat) rootView, acivFile, actvFileName, llcDeleteFile,
                    llcDetails, llcEditFile, llcOpenFile, llcRenameFile, llcShareFile);
        }
        // id is whatever the failed step last assigned, turned into a name of the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
