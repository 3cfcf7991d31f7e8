/*
 * Holds typed references to the third large native ad layout: root parent, NativeAdView nativeView
 * and five asset views for icon, headline, body, call to action and media. It has no rating or
 * store view. Every static factory delegates to ViewDataBinding, and the short forms supply
 * DataBindingUtil's default component.
 */
package com.app.glow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Data binding base for R.layout.native_layout_large_cat_c: root parent, assets inside nativeView.
 */
public abstract class NativeLayoutLargeCatCBinding extends ViewDataBinding {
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
  public final NativeAdView nativeView;

  @NonNull
  public final LinearLayout parent;

  /**
   * Takes its seven views in alphabetical field order, and the Impl maps slots onto that order.
   */
  protected NativeLayoutLargeCatCBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adBody, TextView adCallToAction,
      TextView adHeadline, MediaView adMedia, NativeAdView nativeView, LinearLayout parent) {
    // The Impl passes 0 as the observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeView = nativeView;
    this.parent = parent;
  }

  @NonNull
  public static NativeLayoutLargeCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using DataBindingUtil's current default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root receives the tree before binding; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<NativeLayoutLargeCatCBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_c, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutLargeCatCBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Gives no parent, so the caller gets a detached tree whose root layout_ attributes are
    // ignored.
    return ViewDataBinding.<NativeLayoutLargeCatCBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_c, null, false, component);
  }

  public static NativeLayoutLargeCatCBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutLargeCatCBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the mapper returned this layout's binding, so the view must come from
    // native_layout_large_cat_c.
    return (NativeLayoutLargeCatCBinding)bind(component, view, R.layout.native_layout_large_cat_c);
  }
}
