/*
 * Binds the rectangle_nav_button layout, a FrameLayout wrapping one CustomButton. Besides the
 * inflate path, bind is called directly by CustomToolbarBinding on an included view to build its
 * optionalNav3 binding.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;
import com.selrizo.document_reader_lib.manageui.CustomButton;

public final class RectangleNavButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton rectangleNavButton;

  private RectangleNavButtonBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton rectangleNavButton) {
    this.rootView = rootView;
    this.rectangleNavButton = rectangleNavButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RectangleNavButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RectangleNavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rectangle_nav_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectangleNavButtonBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labelled block either returns the binding or falls through with id
    // set to rectangleNavButton for the error.
    missingId: {
      id = R.id.rectangleNavButton;
      CustomButton rectangleNavButton = ViewBindings.findChildViewById(rootView, id);
      if (rectangleNavButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after the button has been found.
      return new RectangleNavButtonBinding((FrameLayout) rootView, rectangleNavButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
