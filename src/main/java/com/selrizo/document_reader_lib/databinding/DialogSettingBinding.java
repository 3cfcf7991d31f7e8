/*
 * Binds the dialog_setting layout, a LinearLayout holding a plain View with ID status_bar_height,
 * an AppCompat Toolbar and a title TextView. inflate builds the tree and defers to bind. bind
 * finds the three children by ID in order and throws naming the first that is absent; the root
 * itself is also stored as toolbarBackground.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

public final class DialogSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers can size or recolor it but get no widget-specific API.
   */
  @NonNull
  public final View statusBarHeight;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolBarTitle;

  /**
   * Not looked up by ID: it is the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout toolbarBackground;

  private DialogSettingBinding(@NonNull LinearLayout rootView, @NonNull View statusBarHeight,
      @NonNull Toolbar toolBar, @NonNull TextView toolBarTitle,
      @NonNull LinearLayout toolbarBackground) {
    this.rootView = rootView;
    this.statusBarHeight = statusBarHeight;
    this.toolBar = toolBar;
    this.toolBarTitle = toolBarTitle;
    this.toolbarBackground = toolbarBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before searching, so if a lookup comes back null, the break leaves
    // id pointing at that view for the message below.
    missingId: {
      id = R.id.status_bar_height;
      View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView toolBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolBarTitle == null) {
        break missingId;
      }

      LinearLayout toolbarBackground = (LinearLayout) rootView;

      return new DialogSettingBinding((LinearLayout) rootView, statusBarHeight, toolBar,
          toolBarTitle, toolbarBackground);
    }
    // For example, if toolBarTitle is absent, the message names toolBarTitle's full resource name,
    // and the views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
