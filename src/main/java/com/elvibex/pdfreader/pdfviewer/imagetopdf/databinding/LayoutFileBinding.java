/*
 * Binds a file list card whose MaterialCardView root holds four image views, two text views and a
 * selection CheckBox. The static inflate overloads inflate layout_file and pass the root to bind.
 * bind resolves the seven children in field order and either builds the binding or throws naming
 * the first missing id. Fields are final and set once in the private constructor, so a binding
 * stays tied to the card it was built from.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutFileBinding implements ViewBinding {
  /**
   * Returned by getRoot as MaterialCardView, the most specific type, so callers need no cast for
   * card methods.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView acivFavorite;

  @NonNull
  public final AppCompatImageView acivFile;

  @NonNull
  public final AppCompatImageView acivLock;

  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final AppCompatTextView actvFileDetails;

  @NonNull
  public final AppCompatTextView actvFileName;

  /**
   * A plain framework CheckBox; the other children are AppCompat widgets.
   */
  @NonNull
  public final CheckBox cbSelected;

  private LayoutFileBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView acivFavorite, @NonNull AppCompatImageView acivFile,
      @NonNull AppCompatImageView acivLock, @NonNull AppCompatImageView acivMore,
      @NonNull AppCompatTextView actvFileDetails, @NonNull AppCompatTextView actvFileName,
      @NonNull CheckBox cbSelected) {
    this.rootView = rootView;
    this.acivFavorite = acivFavorite;
    this.acivFile = acivFile;
    this.acivLock = acivLock;
    this.acivMore = acivMore;
    this.actvFileDetails = actvFileDetails;
    this.actvFileName = actvFileName;
    this.cbSelected = cbSelected;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the card. Its XML width and
    // height therefore take effect only once a container assigns parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_file, parent, false);
    // Attachment is deferred until after inflation so that bind always receives the card root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFileBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups share one id variable, and on a break it identifies the failed lookup. For
    // example, it is R.id.aciv_more when the first three images were found.
    missingId: {
      id = R.id.aciv_favorite;
      AppCompatImageView acivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (acivFavorite == null) {
        break missingId;
      }

      id = R.id.aciv_file;
      AppCompatImageView acivFile = ViewBindings.findChildViewById(rootView, id);
      if (acivFile == null) {
        break missingId;
      }

      id = R.id.aciv_lock;
      AppCompatImageView acivLock = ViewBindings.findChildViewById(rootView, id);
      if (acivLock == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      AppCompatImageView acivMore = ViewBindings.findChildViewById(rootView, id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.actv_file_details;
      AppCompatTextView actvFileDetails = ViewBindings.findChildViewById(rootView, id);
      if (actvFileDetails == null) {
        break missingId;
      }

      id = R.id.actv_file_name;
      AppCompatTextView actvFileName = ViewBindings.findChildViewById(rootView, id);
      if (actvFileName == null) {
        break missingId;
      }

      id = R.id.cb_selected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      return new LayoutFileBinding((MaterialCardView) rootView, acivFavorite, acivFile, acivLock,
          acivMore, actvFileDetails, actvFileName, cbSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
