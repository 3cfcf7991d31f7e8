/*
 * Binds the activity_pdf_to_image_list layout, rooted at a LinearLayoutCompat, to its back icon,
 * title, empty and loading containers, and the files RecyclerView. bind finds each child by id in
 * declaration order. At the first one that is absent, it throws a NullPointerException carrying
 * that id's resource name, so every field of a returned binding is set.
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

public final class ActivityPdfToImageListBinding implements ViewBinding {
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
   * Holds the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat llcPdfToImageList;

  @NonNull
  public final RecyclerView rvFiles;

  /**
   * Only bind calls this, after all five lookups have succeeded. llcEmpty and llcLoading must stay
   * in this order, because swapping those two LinearLayoutCompat arguments would still compile.
   */
  private ActivityPdfToImageListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcEmpty, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcPdfToImageList, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.llcPdfToImageList = llcPdfToImageList;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root has no container layout params
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityPdfToImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. The root is added to parent on
    // the next lines only if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_pdf_to_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfToImageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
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

      // Filled by casting the root rather than by lookup, so id still holds llc_loading at this
      // point; a ClassCastException from this cast bypasses the missing-view message.
      LinearLayoutCompat llcPdfToImageList = (LinearLayoutCompat) rootView;

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      return new ActivityPdfToImageListBinding((LinearLayoutCompat) rootView, acivBack, actvTitle,
          llcEmpty, llcLoading, llcPdfToImageList, rvFiles);
    }
    // Reached only by a break, and id names the first lookup that returned null: llc_empty, for
    // example, when both llc_empty and rv_files are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
