/*
 * Binds the views of the activity_split_pdf_list layout to typed final fields. inflate builds the
 * layout and passes its top view to bind. bind looks up the back icon, title, empty and loading
 * containers and list by id, in that order, then builds the object through the private
 * constructor. The first id with no matching child ends bind with a NullPointerException naming
 * that id. The top view serves as both the private root and llcSplitPdfList.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivitySplitPdfListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayoutCompat and fails on the cast
   * otherwise.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  /**
   * Refers to the same object as the root, not to a separate child.
   */
  @NonNull
  public final LinearLayoutCompat llcSplitPdfList;

  @NonNull
  public final RecyclerView rvFiles;

  /**
   * Called only once all five lookups in bind have succeeded.
   */
  private ActivitySplitPdfListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcEmpty, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcSplitPdfList, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.llcSplitPdfList = llcSplitPdfList;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplitPdfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is kept false so bind receives the inflated top view rather than parent. A true
   * attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivitySplitPdfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_split_pdf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitPdfListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // On any null result, control leaves this block with id set to the lookup that failed. If
    // llc_empty is absent, aciv_back and actv_title have already been found and the message names
    // llc_empty.
    missingId: {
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

      // Taken by cast because the lookups only search the root's descendants.
      LinearLayoutCompat llcSplitPdfList = (LinearLayoutCompat) rootView;

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      return new ActivitySplitPdfListBinding((LinearLayoutCompat) rootView, acivBack, actvTitle,
          llcEmpty, llcLoading, llcSplitPdfList, rvFiles);
    }
    // getResourceName gives the full resource name of the failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
