/*
 * Binds the three child views of the activity_remove_ads layout, a purchase button, a close icon
 * and a price text, plus the LinearLayoutCompat root. Callers get an instance from inflate or
 * bind. Both paths end in bind, which checks the views in order and throws if any is absent.
 * llcRemoveAds and getRoot return the same root object.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbPurchase;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView actvPrice;

  @NonNull
  public final LinearLayoutCompat llcRemoveAds;

  /**
   * Reachable only through bind, so every argument has already been checked for presence.
   */
  private ActivityRemoveAdsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbPurchase, @NonNull AppCompatImageView acivClose,
      @NonNull AppCompatTextView actvPrice, @NonNull LinearLayoutCompat llcRemoveAds) {
    this.rootView = rootView;
    this.acbPurchase = acbPurchase;
    this.acivClose = acivClose;
    this.actvPrice = actvPrice;
    this.llcRemoveAds = llcRemoveAds;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned binding rooted at the
    // inflated view. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_remove_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.acb_purchase;
      AppCompatButton acbPurchase = ViewBindings.findChildViewById(rootView, id);
      if (acbPurchase == null) {
        break missingId;
      }

      id = R.id.aciv_close;
      AppCompatImageView acivClose = ViewBindings.findChildViewById(rootView, id);
      if (acivClose == null) {
        break missingId;
      }

      id = R.id.actv_price;
      AppCompatTextView actvPrice = ViewBindings.findChildViewById(rootView, id);
      if (actvPrice == null) {
        break missingId;
      }

      // The root doubles as this field, so bind requires the layout's top-level view to be a
      // LinearLayoutCompat; otherwise the cast throws.
      LinearLayoutCompat llcRemoveAds = (LinearLayoutCompat) rootView;

      return new ActivityRemoveAdsBinding((LinearLayoutCompat) rootView, acbPurchase, acivClose,
          actvPrice, llcRemoveAds);
    }
    // Example: if acb_purchase is found and aciv_close is not, id is R.id.aciv_close and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
