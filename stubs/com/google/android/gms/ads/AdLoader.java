// Stands in for com.google.android.gms.ads.AdLoader of the Google Mobile Ads SDK: loads one native ad
// whose assets are made from the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
  private final String adUnitId;
  private final NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
  private final AdListener adListener;

  private AdLoader(Builder builder) {
    adUnitId = builder.adUnitId;
    onNativeAdLoadedListener = builder.onNativeAdLoadedListener;
    adListener = builder.adListener;
  }

  public void loadAd(@NonNull AdRequest adRequest) {
    MobileAds.answerLoad(adUnitId, () -> {
      if (onNativeAdLoadedListener != null) {
        onNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(adUnitId));
      }
    }, error -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(error);
      }
    });
  }

  public static final class Builder {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener;
    private AdListener adListener;

    public Builder(@NonNull Context context, @NonNull String adUnitId) {
      this.adUnitId = adUnitId;
    }

    @NonNull
    public Builder forNativeAd(@NonNull NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
      this.onNativeAdLoadedListener = onNativeAdLoadedListener;
      return this;
    }

    @NonNull
    public Builder withNativeAdOptions(@NonNull NativeAdOptions nativeAdOptions) {
      // The options are ignored in this stub, unlike the SDK, which applies them to the native ads
      // it loads.
      return this;
    }

    @NonNull
    public Builder withAdListener(@NonNull AdListener adListener) {
      this.adListener = adListener;
      return this;
    }

    @NonNull
    public AdLoader build() {
      return new AdLoader(this);
    }
  }
}
