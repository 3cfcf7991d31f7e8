/*
 * Declares the data-binding holder for the native_layout_large_cat_e layout. Its public final
 * fields give direct access to the ad's icon, headline, call-to-action, media view, card and
 * NativeAdView inside a LinearLayout root. Every static inflate and bind overload funnels into
 * ViewDataBinding with that layout id, using the default binding component unless one is passed. A
 * concrete subclass resolves the views and fills the fields through the protected constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.glow.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeLayoutLargeCatEBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final LinearLayout parent;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The view
   * arguments arrive already resolved and are stored as given.
   */
  protected NativeLayoutLargeCatEBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adAppIcon, TextView adCallToAction, TextView adHeadline, MediaView adMedia,
      CardView cardView, NativeAdView nativeView, LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cardView = cardView;
    this.nativeView = nativeView;
    this.parent = parent;
  }

  /**
   * Uses the default component registered through DataBindingUtil, which is null when none was
   * set.
   */
  @NonNull
  public static NativeLayoutLargeCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; with attachToRoot true the new
    // view is added to root.
    return ViewDataBinding.<NativeLayoutLargeCatEBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_e, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutLargeCatEBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutLargeCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached and its XML layout params are not
    // resolved against a container.
    return ViewDataBinding.<NativeLayoutLargeCatEBinding>inflateInternal(inflater, R.layout.native_layout_large_cat_e, null, false, component);
  }

  /**
   * For a view that is already inflated, such as one found inside a larger screen, instead of
   * inflating a new one.
   */
  public static NativeLayoutLargeCatEBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutLargeCatEBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view through the library using this layout's id and casts the
    // result to this type.
    return (NativeLayoutLargeCatEBinding)bind(component, view, R.layout.native_layout_large_cat_e);
  }
}
