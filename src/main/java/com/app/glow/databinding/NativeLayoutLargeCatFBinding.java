/*
 * Declares the data-binding holder for native_layout_large_cat_f, a native ad layout. Its fields
 * cover the icon, attribution label, body, headline, call-to-action and media inside a
 * ConstraintLayout, within a NativeAdView under a LinearLayout root. The inflate overloads pass
 * this layout id to ViewDataBinding.inflateInternal, and the bind overloads resolve an existing
 * view. The three-argument inflate and the one-argument bind fill in the default component. A
 * subclass supplies the resolved views through the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeLayoutLargeCatFBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adAttribute;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * Sits between nativeView and the individual ad assets, grouping them inside the NativeAdView.
   */
  @NonNull
  public final ConstraintLayout nativeParentLayout;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final LinearLayout parent;

  /**
   * Stores views the subclass has already found and cast. _localFieldCount is passed straight to
   * the base class to size its observable-field tracking.
   */
  protected NativeLayoutLargeCatFBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView adAppIcon, TextView adAttribute, TextView adBody,
      TextView adCallToAction, TextView adHeadline, MediaView adMedia,
      ConstraintLayout nativeParentLayout, NativeAdView nativeView, LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adAttribute = adAttribute;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.nativeParentLayout = nativeParentLayout;
    this.nativeView = nativeView;
    this.parent = parent;
  }

  /**
   * The shorter overload, which supplies DataBindingUtil's default component, possibly null, for
   * the component argument.
   */
  @NonNull
  public static NativeLayoutLargeCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call; root receives the view only when attachToRoot is true.
    return ViewDataBinding.<NativeLayoutLargeCatFBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_f, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutLargeCatFBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params are dropped until the view is added to a
    // container.
    return ViewDataBinding.<NativeLayoutLargeCatFBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_f, null, false, component);
  }

  public static NativeLayoutLargeCatFBinding bind(@NonNull View view) {
    // Binds a view inflated elsewhere, for instance one found inside another screen, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutLargeCatFBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view through the library with this layout's id and casts it; the
    // caller gets this subclass type back.
    return (NativeLayoutLargeCatFBinding)bind(component, view, R.layout.native_layout_large_cat_f);
  }
}
