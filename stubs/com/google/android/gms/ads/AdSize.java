// Stands in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** An anchored adaptive banner: the given width in dp, a height of 50 to 90 dp by screen height. */
  @NonNull
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(@NonNull Context context, int width) {
    float screenHeightDp = context.getResources().getDisplayMetrics().heightPixels
        / context.getResources().getDisplayMetrics().density;
    return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @NonNull
  @Override
  public String toString() {
    return width + "x" + height + "_as";
  }
}
