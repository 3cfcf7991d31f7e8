/*
 * Binds the custom_toolbar layout, a LinearLayout holding two text views, a custom container and
 * four nested nav buttons. Three of the buttons come from the rounded nav button layout and one
 * from the rectangular one. For each of these, bind finds the include's root by ID and passes it
 * to that layout's own bind method, yielding nested bindings rather than raw views. Lookups run in
 * a fixed order, and the first missing ID aborts the whole bind with an exception naming it;
 * toolbarView is the root itself and needs no lookup.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;
import com.selrizo.document_reader_lib.manageui.CustomFontTextView;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for an included rounded nav button; its button view is reached through
   * backNav.roundedNavButton.
   */
  @NonNull
  public final RoundedNavButtonBinding backNav;

  @NonNull
  public final LinearLayout customView;

  @NonNull
  public final CustomFontTextView desc;

  @NonNull
  public final RoundedNavButtonBinding optionalNav;

  @NonNull
  public final RoundedNavButtonBinding optionalNav2;

  /**
   * Unlike the other three nav fields, this one wraps the rectangular button layout.
   */
  @NonNull
  public final RectangleNavButtonBinding optionalNav3;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final LinearLayout toolbarView;

  private CustomToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedNavButtonBinding backNav, @NonNull LinearLayout customView,
      @NonNull CustomFontTextView desc, @NonNull RoundedNavButtonBinding optionalNav,
      @NonNull RoundedNavButtonBinding optionalNav2,
      @NonNull RectangleNavButtonBinding optionalNav3, @NonNull CustomFontTextView title,
      @NonNull LinearLayout toolbarView) {
    this.rootView = rootView;
    this.backNav = backNav;
    this.customView = customView;
    this.desc = desc;
    this.optionalNav = optionalNav;
    this.optionalNav2 = optionalNav2;
    this.optionalNav3 = optionalNav3;
    this.title = title;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root pick up layout params from
    // parent, while adding it afterwards keeps inflate and attach as separate steps.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backNav;
      View backNav = ViewBindings.findChildViewById(rootView, id);
      if (backNav == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included view lacks its inner button, so a broken
      // include fails here before later IDs are checked.
      RoundedNavButtonBinding binding_backNav = RoundedNavButtonBinding.bind(backNav);

      id = R.id.customView;
      LinearLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.desc;
      CustomFontTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.optionalNav;
      View optionalNav = ViewBindings.findChildViewById(rootView, id);
      if (optionalNav == null) {
        break missingId;
      }
      RoundedNavButtonBinding binding_optionalNav = RoundedNavButtonBinding.bind(optionalNav);

      id = R.id.optionalNav2;
      View optionalNav2 = ViewBindings.findChildViewById(rootView, id);
      if (optionalNav2 == null) {
        break missingId;
      }
      RoundedNavButtonBinding binding_optionalNav2 = RoundedNavButtonBinding.bind(optionalNav2);

      id = R.id.optionalNav3;
      View optionalNav3 = ViewBindings.findChildViewById(rootView, id);
      if (optionalNav3 == null) {
        break missingId;
      }
      RectangleNavButtonBinding binding_optionalNav3 = RectangleNavButtonBinding.bind(optionalNav3);

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root view doubles as toolbarView, so this field and getRoot return the same
      // LinearLayout.
      LinearLayout toolbarView = (LinearLayout) rootView;

      return new CustomToolbarBinding((LinearLayout) rootView, binding_backNav, customView, desc,
          binding_optionalNav, binding_optionalNav2, binding_optionalNav3, title, toolbarView);
    }
    // Reached only via a break above, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
