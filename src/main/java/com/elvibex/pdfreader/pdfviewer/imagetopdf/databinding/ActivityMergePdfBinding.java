/*
 * Gives typed access to the views of the activity_merge_pdf layout, which has the most fields of
 * these bindings: eight, plus the root. inflate builds the tree and forwards its root to bind.
 * bind checks seven children in a fixed order and takes the root itself, cast to
 * LinearLayoutCompat, as llcMergePdf. Creation either returns a binding whose fields are all
 * non-null or throws a NullPointerException naming the first absent id, so callers never need null
 * checks on these fields.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityMergePdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbMerge;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final LinearLayoutCompat llcMergePdf;

  @NonNull
  public final RecyclerView rvFiles;

  private ActivityMergePdfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbMerge, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatTextView actvTitle, @NonNull CheckBox cbSelectAll,
      @NonNull LinearLayoutCompat llcEmpty, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcMergePdf, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acbMerge = acbMerge;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.cbSelectAll = cbSelectAll;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.llcMergePdf = llcMergePdf;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is built without parent layout parameters and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMergePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attach, and addView below does the attaching. This keeps
    // parent layout parameters while avoiding a second attach. If attachToParent is true, parent
    // must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_merge_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMergePdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the checks sets which id is reported. If acb_merge and cb_select_all are both
      // absent, the exception names acb_merge, since it is checked first.
      id = R.id.acb_merge;
      AppCompatButton acbMerge = ViewBindings.findChildViewById(rootView, id);
      if (acbMerge == null) {
        break missingId;
      }

      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.actv_title;
      AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actvTitle == null) {
        break missingId;
      }

      // cb_select_all must be found as a CheckBox; the result is assigned to that type without an
      // explicit cast.
      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.llc_empty;
      LinearLayoutCompat llcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llcEmpty == null) {
        break missingId;
      }

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup. If the root is not a LinearLayoutCompat,
      // ClassCastException is thrown here and rv_files goes unchecked.
      LinearLayoutCompat llcMergePdf = (LinearLayoutCompat) rootView;

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      // This runs only after all seven lookups have returned non-null views. The root is passed
      // both as rootView and as llcMergePdf.
      return new ActivityMergePdfBinding((LinearLayoutCompat) rootView, acbMerge, acivBack,
          actvTitle, cbSelectAll, llcEmpty, llcLoading, llcMergePdf, rvFiles);
    }
    // Only a break reaches this line, with id still naming the failed lookup. That id's resource
    // name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
