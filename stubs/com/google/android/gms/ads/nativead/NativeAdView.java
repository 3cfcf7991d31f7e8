// Stands in for com.google.android.gms.ads.nativead.NativeAdView of the Google Mobile Ads SDK: a
// FrameLayout (inflatable from XML) that keeps its asset views and the native ad shown in them.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeAdView extends FrameLayout {
  private MediaView mediaView;
  private View headlineView;
  private View bodyView;
  private View callToActionView;
  private View iconView;
  private View priceView;
  private View starRatingView;
  private View storeView;
  private View advertiserView;
  private NativeAd nativeAd;

  public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Nullable
  public MediaView getMediaView() {
    return mediaView;
  }

  public void setMediaView(@Nullable MediaView mediaView) {
    this.mediaView = mediaView;
  }

  @Nullable
  public View getHeadlineView() {
    return headlineView;
  }

  public void setHeadlineView(@Nullable View headlineView) {
    this.headlineView = headlineView;
  }

  @Nullable
  public View getBodyView() {
    return bodyView;
  }

  public void setBodyView(@Nullable View bodyView) {
    this.bodyView = bodyView;
  }

  @Nullable
  public View getCallToActionView() {
    return callToActionView;
  }

  public void setCallToActionView(@Nullable View callToActionView) {
    this.callToActionView = callToActionView;
  }

  @Nullable
  public View getIconView() {
    return iconView;
  }

  public void setIconView(@Nullable View iconView) {
    this.iconView = iconView;
  }

  @Nullable
  public View getPriceView() {
    return priceView;
  }

  public void setPriceView(@Nullable View priceView) {
    this.priceView = priceView;
  }

  @Nullable
  public View getStarRatingView() {
    return starRatingView;
  }

  public void setStarRatingView(@Nullable View starRatingView) {
    this.starRatingView = starRatingView;
  }

  @Nullable
  public View getStoreView() {
    return storeView;
  }

  public void setStoreView(@Nullable View storeView) {
    this.storeView = storeView;
  }

  @Nullable
  public View getAdvertiserView() {
    return advertiserView;
  }

  public void setAdvertiserView(@Nullable View advertiserView) {
    this.advertiserView = advertiserView;
  }

  public NativeAd getNativeAd() {
    return nativeAd;
  }

  /**
   * Only stored in this stub, unlike the SDK, where setting the ad registers it with the asset
   * views for impression and click tracking.
   */
  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }
}
