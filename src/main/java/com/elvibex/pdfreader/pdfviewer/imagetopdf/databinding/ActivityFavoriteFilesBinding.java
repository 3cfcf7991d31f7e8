/*
 * Binds the activity_favorite_files layout to typed fields for a back image, two
 * LinearLayoutCompat panels, a RecyclerView, a Toolbar and the root. inflate inflates the layout
 * and passes its root to bind. bind looks up five children by ID in a set order and either builds
 * the instance or throws, naming the first one that is missing.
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

public final class ActivityFavoriteFilesBinding implements ViewBinding {
  /**
   * The same object as llcFavoriteFiles; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  /**
   * Filled from the root view in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayoutCompat llcFavoriteFiles;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final RecyclerView rvFavorite;

  @NonNull
  public final Toolbar tbFavorites;

  private ActivityFavoriteFilesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull LinearLayoutCompat llcEmpty,
      @NonNull LinearLayoutCompat llcFavoriteFiles, @NonNull LinearLayoutCompat llcLoading,
      @NonNull RecyclerView rvFavorite, @NonNull Toolbar tbFavorites) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.llcEmpty = llcEmpty;
    this.llcFavoriteFiles = llcFavoriteFiles;
    this.llcLoading = llcLoading;
    this.rvFavorite = rvFavorite;
    this.tbFavorites = tbFavorites;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavoriteFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavoriteFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. parent, when given,
    // only supplies layout params until the view is added below, where parent must be non-null.
    View root = inflater.inflate(R.layout.activity_favorite_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavoriteFilesBinding bind(@NonNull View rootView) {
    // The last ID attempted; it is read only after a break, to name the missing view.
    int id;
    // Stops at the first null: if llc_empty is absent, aciv_back was found, id is R.id.llc_empty,
    // and the root cast and later lookups are skipped.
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

      // The cast does not change id; a root of another type throws ClassCastException, not the
      // missing-view error.
      LinearLayoutCompat llcFavoriteFiles = (LinearLayoutCompat) rootView;

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      id = R.id.rv_favorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      id = R.id.tb_favorites;
      Toolbar tbFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tbFavorites == null) {
        break missingId;
      }

      return new ActivityFavoriteFilesBinding((LinearLayoutCompat) rootView, acivBack, llcEmpty,
          llcFavoriteFiles, llcLoading, rvFavorite, tbFavorites);
    }
    // Resolves id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
