/*
 * Binds the views of the activity_files layout, a screen with a loading panel, an empty panel and
 * a RecyclerView of recent files. The inflate overloads create the tree and delegate to bind. bind
 * resolves each child by id in a fixed order and throws for the first one that is absent. The root
 * view is stored twice, once as the value getRoot() returns and once as llcFiles.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcFiles;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final LinearLayout llcParent;

  @NonNull
  public final RecyclerView rvRecentFiles;

  @NonNull
  public final Toolbar tbFiles;

  private ActivityFilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull LinearLayoutCompat llcEmpty,
      @NonNull LinearLayoutCompat llcFiles, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayout llcParent, @NonNull RecyclerView rvRecentFiles,
      @NonNull Toolbar tbFiles) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.llcEmpty = llcEmpty;
    this.llcFiles = llcFiles;
    this.llcLoading = llcLoading;
    this.llcParent = llcParent;
    this.rvRecentFiles = rvRecentFiles;
    this.tbFiles = tbFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false yields a detached tree, which the caller
    // must add or set as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater, and the explicit addView below does
    // the attaching. A caller asking to attach must therefore pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first lookup that returns null, control breaks out with id left at that view's id,
    // and the code after the block reports it. If llc_loading and tb_files are both missing,
    // llc_loading is named because it is checked first.
    missingId: {
      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.llc_empty;
      LinearLayoutCompat llcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llcEmpty == null) {
        break missingId;
      }

      // llcFiles is the root itself, taken by cast rather than by lookup, so the layout's root
      // must be a LinearLayoutCompat or this line throws ClassCastException.
      LinearLayoutCompat llcFiles = (LinearLayoutCompat) rootView;

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      id = R.id.llc_parent;
      LinearLayout llcParent = ViewBindings.findChildViewById(rootView, id);
      if (llcParent == null) {
        break missingId;
      }

      id = R.id.rv_recent_files;
      RecyclerView rvRecentFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentFiles == null) {
        break missingId;
      }

      id = R.id.tb_files;
      Toolbar tbFiles = ViewBindings.findChildViewById(rootView, id);
      if (tbFiles == null) {
        break missingId;
      }

      return new ActivityFilesBinding((LinearLayoutCompat) rootView, acivBack, llcEmpty, llcFiles,
          llcLoading, llcParent, rvRecentFiles, tbFiles);
    }
    // The remembered int id is converted to a readable name such as package:id/rv_recent_files for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
