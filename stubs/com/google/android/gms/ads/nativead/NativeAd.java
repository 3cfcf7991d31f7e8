// Stands in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK: a loaded
// native ad whose assets are made from its ad unit id.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

public final class NativeAd {
  private final String adUnitId;

  public NativeAd(@NonNull String adUnitId) {
    this.adUnitId = adUnitId;
  }

  @Nullable
  public String getHeadline() {
    return "Test ad " + adUnitId;
  }

  @Nullable
  public String getBody() {
    return "Body of the test ad " + adUnitId;
  }

  /**
   * From here down the assets are fixed values, never null, unlike the SDK, where each comes from
   * the ad and may be null.
   */
  @Nullable
  public String getCallToAction() {
    return "Install";
  }

  @Nullable
  public String getPrice() {
    return "Free";
  }

  @Nullable
  public String getStore() {
    return "Google Play";
  }

  @Nullable
  public String getAdvertiser() {
    return "Advertiser of " + adUnitId;
  }

  @Nullable
  public Double getStarRating() {
    return 4.5;
  }

  @Nullable
  public Image getIcon() {
    Drawable icon = square(Color.rgb(0x1E, 0x88, 0xE5), 96);
    return new Image() {
      @Override
      public Drawable getDrawable() {
        return icon;
      }
    };
  }

  @Nullable
  public MediaContent getMediaContent() {
    Drawable image = square(Color.rgb(0x43, 0xA0, 0x47), 320);
    return () -> image;
  }

  private static Drawable square(int color, int size) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setSize(size, size);
    return drawable;
  }

  public abstract static class Image {
    @Nullable
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(@NonNull NativeAd nativeAd);
  }
}
