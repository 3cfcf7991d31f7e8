// Stands in for the banner view com.google.android.gms.ads.AdView of the Google Mobile Ads SDK: a
// FrameLayout that, once loaded, shows a one-line banner of its ad size, naming the placement of a
// collapsible banner (the "collapsible" network extra).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class AdView extends FrameLayout {
  private String adUnitId;
  private AdListener adListener;
  private AdSize adSize;

  public AdView(@NonNull Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(@NonNull String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public AdListener getAdListener() {
    return adListener;
  }

  public void setAdListener(@NonNull AdListener adListener) {
    this.adListener = adListener;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setAdSize(@NonNull AdSize adSize) {
    this.adSize = adSize;
  }

  public void loadAd(@NonNull AdRequest adRequest) {
    // Only the "collapsible" extra is read here; the SDK also uses the request's other settings.
    String collapsible = adRequest.networkExtras.getString("collapsible");
    MobileAds.answerLoad(adUnitId, () -> {
      removeAllViews();
      TextView banner = new TextView(getContext());
      banner.setText("Test banner " + adUnitId + (collapsible == null ? "" : " (collapsible " + collapsible + ")"));
      banner.setGravity(Gravity.CENTER);
      banner.setBackgroundColor(Color.rgb(255, 248, 225));
      float density = getResources().getDisplayMetrics().density;
      int height = adSize == null ? LayoutParams.WRAP_CONTENT : (int) (adSize.getHeight() * density);
      addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
      if (adListener != null) {
        adListener.onAdLoaded();
        adListener.onAdImpression();
      }
    }, error -> {
      if (adListener != null) {
        adListener.onAdFailedToLoad(error);
      }
    });
  }

  /**
   * Empty in this stub, unlike the SDK, where pause halts the ad view's extra processing until
   * resume.
   */
  public void pause() {
  }

  public void resume() {
  }

  public void destroy() {
    removeAllViews();
    adListener = null;
  }
}
