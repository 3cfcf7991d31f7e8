/*
 * Gives typed access to the views of the activity_pdf_compressor layout. inflate builds the tree
 * and passes its root to bind. bind finds five children by id and stores the root as both rootView
 * and llcPdfCompressor. The fields and the lookup order match the lock-PDF binding; only the
 * layout resource and the name of the root field differ. An absent child aborts creation with a
 * NullPointerException naming its id.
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

public final class ActivityPdfCompressorBinding implements ViewBinding {
  /**
   * This is the same object as llcPdfCompressor, and getRoot returns it.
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

  @NonNull
  public final LinearLayoutCompat llcPdfCompressor;

  @NonNull
  public final RecyclerView rvFiles;

  private ActivityPdfCompressorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcEmpty, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcPdfCompressor, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.llcPdfCompressor = llcPdfCompressor;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfCompressorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates a detached root without any parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfCompressorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout parameters. The root is
    // added once, by addView below, and only when asked. A null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_pdf_compressor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfCompressorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Before each lookup, id is set to that lookup's id, so a break leaves id naming the missing
      // child.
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

      // The root fills this field with no lookup. A root of another type throws ClassCastException
      // here, before rv_files is checked.
      LinearLayoutCompat llcPdfCompressor = (LinearLayoutCompat) rootView;

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      // This is reached only when all five lookups have succeeded.
      return new ActivityPdfCompressorBinding((LinearLayoutCompat) rootView, acivBack, actvTitle,
          llcEmpty, llcLoading, llcPdfCompressor, rvFiles);
    }
    // This converts the id left by the failed lookup into its resource name. For example, if only
    // llc_loading is absent, the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
