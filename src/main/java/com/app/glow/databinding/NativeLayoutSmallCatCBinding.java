/*
 * Exposes the views of native_layout_small_cat_c as final fields: icon, headline, body, star
 * rating, store and call-to-action, but no price view. The root is layoutParent, and nativeView
 * lies below it. Each inflate or bind overload ends in ViewDataBinding with this layout id and
 * receives the subclass that fills the fields. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
 * Data binding base for R.layout.native_layout_small_cat_c: root layoutParent, assets inside
 * nativeView.
 */
public abstract class NativeLayoutSmallCatCBinding extends ViewDataBinding {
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

  @NonNull
  public final TextView adStore;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final NativeAdView nativeView;

  /**
   * Subclasses must pass views in this parameter order. A swapped pair of TextViews would compile
   * but bind the wrong views.
   */
  protected NativeLayoutSmallCatCBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adBody, TextView adCallToAction,
      TextView adHeadline, RatingBar adStars, TextView adStore, LinearLayout layoutParent,
      NativeAdView nativeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
    this.adStore = adStore;
    this.layoutParent = layoutParent;
    this.nativeView = nativeView;
  }

  /**
   * Passing the intended parent gives the root that parent's layout params; attachToRoot decides
   * whether the view is also added to it.
   */
  @NonNull
  public static NativeLayoutSmallCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeLayoutSmallCatCBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_c, root, attachToRoot, component);
  }

  /**
   * With no parent and no attachment, the caller adds getRoot() wherever the ad is shown.
   */
  @NonNull
  public static NativeLayoutSmallCatCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeLayoutSmallCatCBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_c, null, false, component);
  }

  public static NativeLayoutSmallCatCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the library binds for this layout id to this type.
   */
  @Deprecated
  public static NativeLayoutSmallCatCBinding bind(@NonNull View view, @Nullable Object component) {
    return (NativeLayoutSmallCatCBinding)bind(component, view, R.layout.native_layout_small_cat_c);
  }
}
