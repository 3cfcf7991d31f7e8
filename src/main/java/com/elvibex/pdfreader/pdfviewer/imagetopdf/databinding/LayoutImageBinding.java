/*
 * Binds a page card that pairs the image view acivImage with an add-page group made of
 * acivAddPage, actvAddPage and llcAddPage. inflate hands the inflated card to bind, which looks up
 * four children. bind then takes the root itself as mcvAddImage, so that field and getRoot refer
 * to the same card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView acivAddPage;

  @NonNull
  public final AppCompatImageView acivImage;

  @NonNull
  public final AppCompatTextView actvAddPage;

  @NonNull
  public final LinearLayoutCompat llcAddPage;

  /**
   * Not a child view: bind assigns the root card here, so this field and getRoot() are always the
   * same object.
   */
  @NonNull
  public final MaterialCardView mcvAddImage;

  private LayoutImageBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView acivAddPage, @NonNull AppCompatImageView acivImage,
      @NonNull AppCompatTextView actvAddPage, @NonNull LinearLayoutCompat llcAddPage,
      @NonNull MaterialCardView mcvAddImage) {
    this.rootView = rootView;
    this.acivAddPage = acivAddPage;
    this.acivImage = acivImage;
    this.actvAddPage = actvAddPage;
    this.llcAddPage = llcAddPage;
    this.mcvAddImage = mcvAddImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), so the card is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aciv_add_page;
      AppCompatImageView acivAddPage = ViewBindings.findChildViewById(rootView, id);
      if (acivAddPage == null) {
        break missingId;
      }

      id = R.id.aciv_image;
      AppCompatImageView acivImage = ViewBindings.findChildViewById(rootView, id);
      if (acivImage == null) {
        break missingId;
      }

      id = R.id.actv_add_page;
      AppCompatTextView actvAddPage = ViewBindings.findChildViewById(rootView, id);
      if (actvAddPage == null) {
        break missingId;
      }

      // This is the last child lookup. Only four ids are checked, because the fifth field comes
      // from the root.
      id = R.id.llc_add_page;
      LinearLayoutCompat llcAddPage = ViewBindings.findChildViewById(rootView, id);
      if (llcAddPage == null) {
        break missingId;
      }

      // The root is used directly instead of a child lookup. ViewBindings.findChildViewById
      // searches only below rootView, so it would not return the root's own view.
      MaterialCardView mcvAddImage = (MaterialCardView) rootView;

      // rootView is cast twice, once per parameter, and both casts require the top-level view of
      // layout_image to be a MaterialCardView.
      return new LayoutImageBinding((MaterialCardView) rootView, acivAddPage, acivImage,
          actvAddPage, llcAddPage, mcvAddImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
