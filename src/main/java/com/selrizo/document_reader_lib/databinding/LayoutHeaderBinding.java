/*
 * Binds the layout_header layout: a RelativeLayout root containing a description LinearLayout, a
 * CustomTextGradient title and a second LinearLayout parent for header text. Inflation goes
 * through bind, which resolves the children by ID in a fixed order and throws with the resource
 * name of the first one it cannot find. headerLayout is not looked up; it is the root itself, so
 * it is the same object getRoot returns.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;
import com.selrizo.document_reader_lib.manageui.CustomTextGradient;

public final class LayoutHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout descLayout;

  /**
   * Same object as rootView, set by a cast inside bind.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CustomTextGradient headerTitleText;

  @NonNull
  public final LinearLayout llHeaderTextParent;

  private LayoutHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout descLayout, @NonNull RelativeLayout headerLayout,
      @NonNull CustomTextGradient headerTitleText,
      @NonNull LinearLayout llHeaderTextParent) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.headerLayout = headerLayout;
    this.headerTitleText = headerTitleText;
    this.llHeaderTextParent = llHeaderTextParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc_layout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      // Taken between two lookups, this cast needs no ID, so it cannot trigger the missing-view
      // exit; a root that is not a RelativeLayout fails with ClassCastException instead.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.header_title_text;
      CustomTextGradient headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.llHeaderTextParent;
      LinearLayout llHeaderTextParent = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderTextParent == null) {
        break missingId;
      }

      return new LayoutHeaderBinding((RelativeLayout) rootView, descLayout, headerLayout,
          headerTitleText, llHeaderTextParent);
    }
    // Only lookup failures arrive here; id holds the last ID assigned, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
