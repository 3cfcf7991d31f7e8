/*
 * Gives typed access to the views of the activity_image_to_pdf layout so callers do not repeat id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds each
 * required child by id, stops at the first one that is absent, and hands the found views to the
 * private constructor. A layout that lacks any required id therefore fails when the binding is
 * created, not later when a field is first used.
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

public final class ActivityImageToPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final LinearLayoutCompat llcAddImage;

  @NonNull
  public final LinearLayoutCompat llcImageToPdf;

  @NonNull
  public final RecyclerView rvImages;

  private ActivityImageToPdfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcAddImage, @NonNull LinearLayoutCompat llcImageToPdf,
      @NonNull RecyclerView rvImages) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.llcAddImage = llcAddImage;
    this.llcImageToPdf = llcImageToPdf;
    this.rvImages = rvImages;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built with no parent layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout parameters for the
    // root, and the addView below does any attaching. If attachToParent is true and parent is
    // null, addView throws.
    View root = inflater.inflate(R.layout.activity_image_to_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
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

      id = R.id.llc_add_image;
      LinearLayoutCompat llcAddImage = ViewBindings.findChildViewById(rootView, id);
      if (llcAddImage == null) {
        break missingId;
      }

      // The root itself fills this field, so it needs no lookup and cannot be missing. If the
      // layout's root is not a LinearLayoutCompat, this cast throws ClassCastException before
      // rv_images is checked.
      LinearLayoutCompat llcImageToPdf = (LinearLayoutCompat) rootView;

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      // This is reached only when all four looked-up views are non-null.
      return new ActivityImageToPdfBinding((LinearLayoutCompat) rootView, acivBack, actvTitle,
          llcAddImage, llcImageToPdf, rvImages);
    }
    // id still holds the id whose lookup returned null. For example, if only rv_images is absent,
    // the message names rv_images.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
