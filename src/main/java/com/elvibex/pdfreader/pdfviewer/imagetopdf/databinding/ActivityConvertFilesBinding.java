/*
 * Binds the activity_convert_files layout to typed fields: a back image, a title, two
 * LinearLayoutCompat panels, a RecyclerView and the root itself. The inflate overloads feed the
 * inflated root into bind. bind looks up five children by ID and either builds the instance or
 * throws, naming the first child it could not find.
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

public final class ActivityConvertFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  /**
   * Holds the root, not a child: bind reuses the cast root here, so this field and getRoot()
   * return one object.
   */
  @NonNull
  public final LinearLayoutCompat llcConvertFiles;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final RecyclerView rvFiles;

  private ActivityConvertFilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcConvertFiles, @NonNull LinearLayoutCompat llcEmpty,
      @NonNull LinearLayoutCompat llcLoading, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.llcConvertFiles = llcConvertFiles;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root bind needs; attaching to
    // parent is done separately below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_convert_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertFilesBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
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

      // No lookup and no id update here; a root that is not a LinearLayoutCompat fails with
      // ClassCastException.
      LinearLayoutCompat llcConvertFiles = (LinearLayoutCompat) rootView;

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

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      return new ActivityConvertFilesBinding((LinearLayoutCompat) rootView, acivBack, actvTitle,
          llcConvertFiles, llcEmpty, llcLoading, rvFiles);
    }
    // Only a break reaches this point. If rv_files alone is missing, the four earlier lookups
    // succeed and the message names R.id.rv_files.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
