/*
 * Binds the rounded_nav_button layout, a FrameLayout around a single CustomButton.
 * CustomToolbarBinding calls bind on three included views (backNav, optionalNav, optionalNav2). A
 * missing button in any of those includes therefore surfaces from here, with this layout's button
 * ID in the message.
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

public final class RoundedNavButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton roundedNavButton;

  private RoundedNavButtonBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton roundedNavButton) {
    this.rootView = rootView;
    this.roundedNavButton = roundedNavButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedNavButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedNavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rounded_nav_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedNavButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.roundedNavButton;
      // The search covers the given view's subtree, so the button must sit under the FrameLayout
      // passed in, not elsewhere in an enclosing layout.
      CustomButton roundedNavButton = ViewBindings.findChildViewById(rootView, id);
      if (roundedNavButton == null) {
        break missingId;
      }

      return new RoundedNavButtonBinding((FrameLayout) rootView, roundedNavButton);
    }
    // Reached only when the button lookup returned null; getResourceName converts the int ID into
    // its readable package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
