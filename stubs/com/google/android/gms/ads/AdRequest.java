// Stands in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK: it carries the
// network extras a request was built with (a collapsible banner's placement, for one).
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  final Bundle networkExtras;

  private AdRequest(Bundle networkExtras) {
    this.networkExtras = networkExtras;
  }

  public static final class Builder {
    private final Bundle networkExtras = new Bundle();

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
      this.networkExtras.putAll(networkExtras);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(networkExtras);
    }
  }
}
