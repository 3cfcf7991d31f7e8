// Stands in for com.google.android.gms.ads.appopen.AppOpenAd of the Google Mobile Ads SDK.
// Shown, it is closed at once (see MobileAds.answerShow).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class AppOpenAd {
  private FullScreenContentCallback fullScreenContentCallback;
  private boolean shown;

  private AppOpenAd() {
  }

  public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest adRequest,
      @NonNull AppOpenAdLoadCallback loadCallback) {
    MobileAds.answerLoad(adUnitId, () -> loadCallback.onAdLoaded(new AppOpenAd()),
        loadCallback::onAdFailedToLoad);
  }

  @Nullable
  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(@Nullable FullScreenContentCallback fullScreenContentCallback) {
    this.fullScreenContentCallback = fullScreenContentCallback;
  }

  public void show(@NonNull Activity activity) {
    // The activity is ignored and nothing is drawn, unlike the SDK, which shows the ad full screen
    // over that activity.
    MobileAds.answerShow(shown, this::getFullScreenContentCallback);
    shown = true;
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
    }

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
    }
  }
}
