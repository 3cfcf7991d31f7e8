// Stands in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  public static final class Builder {
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
