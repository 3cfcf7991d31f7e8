/*
 * Declares the data-binding holder for native_layout_small_cat_f, with the same set of fields as
 * the small-cat-E holder but bound to its own layout id. The fields expose the advertiser, icon,
 * body, headline and call-to-action, a card, an inner layoutParent and the NativeAdView under a
 * LinearLayout root. The inflate overloads reach ViewDataBinding.inflateInternal, the bind
 * overloads go through the library's bind, and the shorter forms fill in the default component. A
 * subclass passes the resolved views to the protected constructor.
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

public abstract class NativeLayoutSmallCatFBinding extends ViewDataBinding {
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
   * An inner LinearLayout, separate from parent, which is the layout's root.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final LinearLayout parent;

  /**
   * Assigns the already-typed views straight to the final fields; _localFieldCount is handed on to
   * the base class unchanged.
   */
  protected NativeLayoutSmallCatFBinding(Object _bindingComponent, View _root,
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
   * Supplies DataBindingUtil's default component, which may be null, to the four-argument form.
   */
  @NonNull
  public static NativeLayoutSmallCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call inflates native_layout_small_cat_f and binds it; the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<NativeLayoutSmallCatFBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_f, root, attachToRoot, component);
  }

  @NonNull
  public static NativeLayoutSmallCatFBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller is responsible for adding the returned root to the
    // screen.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeLayoutSmallCatFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the root's XML layout params stay unresolved until it is
    // placed in a container.
    return ViewDataBinding.<NativeLayoutSmallCatFBinding>inflateInternal(inflater, R.layout.native_layout_small_cat_f, null, false, component);
  }

  public static NativeLayoutSmallCatFBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NativeLayoutSmallCatFBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of view under this layout's id and casts it to this type.
    return (NativeLayoutSmallCatFBinding)bind(component, view, R.layout.native_layout_small_cat_f);
  }
}
