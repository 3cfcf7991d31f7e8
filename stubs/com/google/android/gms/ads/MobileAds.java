// Stands in for the Google Mobile Ads SDK entry point (com.google.android.gms.ads.MobileAds), which is
// not served here. Every load of this stand-in answers later on the main thread; a test makes the
// loads of a unit id fail by putting it in failingAdUnitIds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class MobileAds {
  /** Ad unit ids whose loads fail. Empty by default: every load with a unit id succeeds. */
  public static final Set<String> failingAdUnitIds = new HashSet<>();

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  public static void initialize(Context context) {
  }

  /** Posts the answer to a load of adUnitId: onLoaded, or onFailed with the SDK's error for it. */
  public static void answerLoad(String adUnitId, Runnable onLoaded, Consumer<LoadAdError> onFailed) {
    mainHandler.post(() -> {
      if (adUnitId == null || adUnitId.isEmpty()) {
        onFailed.accept(new LoadAdError(1, "Invalid ad unit ID", "com.google.android.gms.ads"));
      } else if (failingAdUnitIds.contains(adUnitId)) {
        onFailed.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
      } else {
        onLoaded.run();
      }
    });
  }

  /**
   * Posts what a shown full-screen ad reports to its current callback: shown and impression, then
   * dismissed, as it is closed right away. An ad shown before fails to show, as with the SDK.
   */
  public static void answerShow(boolean alreadyShown, Supplier<FullScreenContentCallback> callback) {
    mainHandler.post(() -> {
      FullScreenContentCallback current = callback.get();
      if (current == null) return;
      if (alreadyShown) {
        current.onAdFailedToShowFullScreenContent(
            new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
        return;
      }
      current.onAdShowedFullScreenContent();
      current.onAdImpression();
      mainHandler.post(() -> {
        FullScreenContentCallback atClose = callback.get();
        if (atClose != null) atClose.onAdDismissedFullScreenContent();
      });
    });
  }
}
