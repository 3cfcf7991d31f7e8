/*
 * Declares the typed handle for the show-ad fragment layout, whose only bound view is its
 * FrameLayout root. Every inflate and bind overload ends in ViewDataBinding. The overloads differ
 * in whether a parent and attach flag are given and whether the component is explicit, and the
 * short forms supply DataBindingUtil's default component.
 */
package com.app.glow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;

/**
 * Data binding base for R.layout.fragment_show_ad: the root layoutParent, painted by
 * BlackScreenFragment.
 */
public abstract class FragmentShowAdBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutParent;

  /**
   * The Impl subclass passes _localFieldCount 0 and the root FrameLayout taken from bindings slot
   * 0.
   */
  protected FragmentShowAdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutParent = layoutParent;
  }

  @NonNull
  public static FragmentShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShowAdBinding>inflateInternal(inflater, R.layout.fragment_show_ad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the root's layout_ attributes give no layout
    // params and the caller must add the view itself.
    return ViewDataBinding.<FragmentShowAdBinding>inflateInternal(inflater, R.layout.fragment_show_ad, null, false, component);
  }

  public static FragmentShowAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShowAdBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through DataBindingUtil's mappers, so the view must
    // come from R.layout.fragment_show_ad for the cast to hold.
    return (FragmentShowAdBinding)bind(component, view, R.layout.fragment_show_ad);
  }
}
