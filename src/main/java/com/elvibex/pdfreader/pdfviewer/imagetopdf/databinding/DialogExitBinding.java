/*
 * Binds the dialog_exit layout: acb_no and acb_yes buttons plus two container views, the
 * cl_native_ad_exit ConstraintLayout and the fl_native_ad_exit FrameLayout, under a
 * LinearLayoutCompat root. A binding is obtained by inflating through either inflate overload,
 * which finishes in bind, or by calling bind on an existing root. bind finds the four children in
 * order and throws a NullPointerException naming the first absent id, so a built instance has no
 * null fields.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogExitBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatButton acbNo;

    @NonNull
    public final AppCompatButton acbYes;

    /**
     * Typed as ConstraintLayout; bind's generic lookup returns whatever type the call site asks
     * for, so a view of another type under this id would fail with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clNativeAdExit;

    @NonNull
    public final FrameLayout flNativeAdExit;

    /**
     * Reached only from bind once all four views are found.
     */
    private DialogExitBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton acbNo,
            @NonNull AppCompatButton acbYes, @NonNull ConstraintLayout clNativeAdExit,
            @NonNull FrameLayout flNativeAdExit) {
        this.rootView = rootView;
        this.acbNo = acbNo;
        this.acbYes = acbYes;
        this.clNativeAdExit = clNativeAdExit;
        this.flNativeAdExit = flNativeAdExit;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root keeps no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root, then adds it to
        // parent only when asked; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBinding bind(@NonNull View rootView) {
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

            id = R.id.cl_native_ad_exit;
            ConstraintLayout clNativeAdExit = ViewBindings.findChildViewById(rootView, id);
            if (clNativeAdExit == null) {
                break missingId;
            }

            // If both container views are missing, the earlier cl_native_ad_exit lookup breaks
            // first, so only that id is reported.
            id = R.id.fl_native_ad_exit;
            FrameLayout flNativeAdExit = ViewBindings.findChildViewById(rootView, id);
            if (flNativeAdExit == null) {
                break missingId;
            }

            return new DialogExitBinding((LinearLayoutCompat) rootView, acbNo, acbYes, clNativeAdExit,
                    flNativeAdExit);
        }
        // id holds the id of whichever lookup returned null, since each assignment precedes its
        // search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
