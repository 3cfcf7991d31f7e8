/*
 * Provides typed fields for the views of native_layout_small_cat_b: icon, headline, star rating,
 * price, store and call-to-action, with no body text view. Unlike the large layouts, the root
 * itself is layoutParent, and there is no parent field. The inflate and bind overloads end in
 * ViewDataBinding calls carrying this layout id, with the component-free forms filling in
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
 * Data binding base for R.layout.native_layout_small_cat_b: root layoutParent, assets inside
 * nativeView.
 */
public abstract class NativeLayoutSmallCatBBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Root view of the layout, the view returned by getRoot().
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final NativeAdView nativeView;

  /**
   * Stores the views a subclass located, as given and without checks. This layout's implementation
   * passes 0 for _localFieldCount.
   */
  protected NativeLayoutSmallCatBBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adCallToAction, TextView adHeadline,
      TextView adPrice, RatingBar adStars, TextView adStore, LinearLayout layoutParent,
      NativeAdView nativeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.layoutParent = layoutParent;
    this.nativeView = nativeView;
  }

  /**
   * A non-null root with attachToRoot false gives the root that parent's layout params, but leaves
   * adding it to the caller.
   */
  @NonNull
  public static NativeLayoutSmallCatBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NativeLayoutSmallCatBBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_b, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout params until it is added somewhere.
   */
  @NonNull
  public static NativeLayoutSmallCatBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NativeLayoutSmallCatBBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_b, null, false, component);
  }

  public static NativeLayoutSmallCatBBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for an already inflated root of this layout, cast to this type.
   */
  @Deprecated
  public static NativeLayoutSmallCatBBinding bind(@NonNull View view, @Nullable Object component) {
    return (NativeLayoutSmallCatBBinding)bind(component, view, R.layout.native_layout_small_cat_b);
  }
}
