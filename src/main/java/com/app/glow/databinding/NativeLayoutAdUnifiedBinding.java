/*
 * Holds typed references to the unified native ad layout: the LinearLayout root, the NativeAdView,
 * an inner LinearLayout and nine asset views covering texts, icon, media and rating. The static
 * inflate and bind overloads all route into ViewDataBinding, and the short forms add
 * DataBindingUtil's default component. The Impl subclass fills every field from its mapped
 * bindings array.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Data binding base for R.layout.native_layout_ad_unified. parent is the root, layoutNativeView the
 * NativeAdView holding layoutParent and the asset views.
 */
public abstract class NativeLayoutAdUnifiedBinding extends ViewDataBinding {
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  @NonNull
  public final NativeAdView layoutNativeView;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final LinearLayout parent;

  /**
   * Takes the views in alphabetical field order rather than slot order, and the Impl maps each
   * slot onto this order, so adding a view means changing both argument lists together.
   */
  protected NativeLayoutAdUnifiedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adAdvertiser, ImageView adAppIcon, TextView adBody,
      TextView adCallToAction, TextView adHeadline, MediaView adMedia, TextView adPrice,
      RatingBar adStars, TextView adStore, NativeAdView layoutNativeView,
      LinearLayout layoutParent, LinearLayout parent) {
    // _localFieldCount sizes the table of observed fields, and the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.layoutNativeView = layoutNativeView;
    this.layoutParent = layoutParent;
    this.parent = parent;
  }

  @NonNull
  public static NativeLayoutAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which is null until one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, and with attachToRoot true the result is
    // already added to root.
    return ViewDataBinding.<NativeLayoutAdUnifiedBinding>inflateInternal(inflater, R.layout.native_layout_ad_unified, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutAdUnifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutAdUnifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives no parent and no attach, so the root's layout_ attributes are not turned into layout
    // params until the caller adds it.
    return ViewDataBinding.<NativeLayoutAdUnifiedBinding>inflateInternal(inflater, R.layout.native_layout_ad_unified, null, false, component);
  }

  public static NativeLayoutAdUnifiedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutAdUnifiedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the mapper chosen by layout id decides the
    // concrete class, and the cast assumes it extends this one.
    return (NativeLayoutAdUnifiedBinding)bind(component, view, R.layout.native_layout_ad_unified);
  }
}
