// Stands in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback of the Google
// Mobile Ads SDK.
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
  public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
  }
}
