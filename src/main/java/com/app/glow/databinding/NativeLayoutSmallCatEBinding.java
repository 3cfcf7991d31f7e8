/*
 * Declares the data-binding holder for native_layout_small_cat_e, a compact native ad layout. Its
 * fields reach the advertiser, icon, body, headline and call-to-action, a card, and two
 * LinearLayouts: layoutParent inside the NativeAdView and parent as the root. Inflation goes
 * through ViewDataBinding.inflateInternal with this layout id, and binding an existing view goes
 * through the library's bind. Overloads without a component use DataBindingUtil's default, and a
 * subclass hands in the resolved views through the protected constructor.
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
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeLayoutSmallCatEBinding extends ViewDataBinding {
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
  public final CardView cardView;

  /**
   * Both layoutParent and parent are LinearLayouts; parent is the root, while layoutParent is
   * another LinearLayout within the layout.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final LinearLayout parent;

  /**
   * Keeps the views exactly as the subclass passes them; _localFieldCount goes to the base class,
   * which uses it to track observable fields.
   */
  protected NativeLayoutSmallCatEBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView adAdvertiser, ImageView adAppIcon, TextView adBody,
      TextView adCallToAction, TextView adHeadline, CardView cardView, LinearLayout layoutParent,
      NativeAdView nativeView, LinearLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.cardView = cardView;
    this.layoutParent = layoutParent;
    this.nativeView = nativeView;
    this.parent = parent;
  }

  /**
   * Forwards to the four-argument form with the default component, which is null when none was
   * registered.
   */
  @NonNull
  public static NativeLayoutSmallCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds together; the new root is added to root only when attachToRoot is true.
    return ViewDataBinding.<NativeLayoutSmallCatEBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_e, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutSmallCatEBinding inflate(@NonNull LayoutInflater inflater) {
    // The simplest entry point: no parent and no attachment, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatEBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's layout params from XML are not applied until it is placed in
    // a container.
    return ViewDataBinding.<NativeLayoutSmallCatEBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_e, null, false, component);
  }

  public static NativeLayoutSmallCatEBinding bind(@NonNull View view) {
    // Binds a view already inflated from native_layout_small_cat_e, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutSmallCatEBinding bind(@NonNull View view, @Nullable Object component) {
    // The library finds or creates the binding for view with this layout's id, and the cast
    // returns it as this type.
    return (NativeLayoutSmallCatEBinding)bind(component, view, R.layout.native_layout_small_cat_e);
  }
}
