/*
 * Gives typed access to the views of the activity_recent_files layout, rooted at a
 * LinearLayoutCompat. Inflation goes through inflate, which always delegates to bind, and bind can
 * also be called on a root created elsewhere. bind finds five child views by id, among them a
 * RecyclerView and a Toolbar. It fails fast with a NullPointerException naming the first absent
 * id, so a returned binding never holds a null field.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityRecentFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  /**
   * Not looked up by id; bind fills it with the root view, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayoutCompat llcRecentFiles;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final Toolbar tbRecent;

  private ActivityRecentFilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull LinearLayoutCompat llcEmpty,
      @NonNull LinearLayoutCompat llcLoading, @NonNull LinearLayoutCompat llcRecentFiles,
      @NonNull RecyclerView rvRecent, @NonNull Toolbar tbRecent) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.llcRecentFiles = llcRecentFiles;
    this.rvRecent = rvRecent;
    this.tbRecent = tbRecent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_recent_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A successful pass returns from inside the labeled block, so the code after the block runs
    // only after a break.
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

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails here with ClassCastException rather than the
      // missing-view exception.
      LinearLayoutCompat llcRecentFiles = (LinearLayoutCompat) rootView;

      id = R.id.rv_recent;
      RecyclerView rvRecent = ViewBindings.findChildViewById(rootView, id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.tb_recent;
      Toolbar tbRecent = ViewBindings.findChildViewById(rootView, id);
      if (tbRecent == null) {
        break missingId;
      }

      return new ActivityRecentFilesBinding((LinearLayoutCompat) rootView, acivBack, llcEmpty,
          llcLoading, llcRecentFiles, rvRecent, tbRecent);
    }
    // getResourceName turns the numeric id into a readable name for the message; for example, a
    // missing tb_recent gives a name ending in id/tb_recent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
