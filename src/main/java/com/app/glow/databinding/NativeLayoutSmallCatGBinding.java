/*
 * Holds typed references to the views of native_layout_small_cat_g and offers the ways to get that
 * binding. The inflate overloads and bind pass this layout's id and a binding component
 * (DataBindingUtil's default unless one is given) to ViewDataBinding, which builds
 * NativeLayoutSmallCatGBindingImpl. That class finds the views and passes them into the protected
 * constructor. Unlike the _d layout it has layoutParent and no store text view.
 */
package com.app.glow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Data binding base for R.layout.native_layout_small_cat_g: root parent, assets inside nativeView.
 */
public abstract class NativeLayoutSmallCatGBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  /**
   * Inner container that NativeLayoutSmallCatGBindingImpl takes from slot 2, between nativeView
   * and the asset views.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final NativeAdView nativeView;

  /**
   * Layout root, taken from bindings slot 0.
   */
  @NonNull
  public final LinearLayout parent;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0.
   */
  protected NativeLayoutSmallCatGBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adBody, TextView adCallToAction,
      TextView adHeadline, RatingBar adStars, LinearLayout layoutParent, NativeAdView nativeView,
      LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
    this.layoutParent = layoutParent;
    this.nativeView = nativeView;
    this.parent = parent;
  }

  @NonNull
  public static NativeLayoutSmallCatGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated root to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component reaches the binding's adapters and may be null.
    return ViewDataBinding.<NativeLayoutSmallCatGBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_g, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutSmallCatGBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent layout params until it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeLayoutSmallCatGBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_g, null, false, component);
  }

  public static NativeLayoutSmallCatGBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutSmallCatGBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be a root inflated from native_layout_small_cat_g, because the binding is chosen
    // by that layout id.
    return (NativeLayoutSmallCatGBinding)bind(component, view, R.layout.native_layout_small_cat_g);
  }
}
