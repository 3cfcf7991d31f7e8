// Stands in for com.google.android.ump.ConsentRequestParameters of the User Messaging Platform
// (consent) SDK.
package com.google.android.ump;

import androidx.annotation.Nullable;

/**
 * Keeps only the debug settings; unlike the SDK's Builder, this one has no under-age-of-consent
 * tag setter.
 */
public final class ConsentRequestParameters {
  private final ConsentDebugSettings consentDebugSettings;

  private ConsentRequestParameters(ConsentDebugSettings consentDebugSettings) {
    this.consentDebugSettings = consentDebugSettings;
  }

  boolean isEea() {
    return consentDebugSettings != null
        && consentDebugSettings.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA;
  }

  public static final class Builder {
    private ConsentDebugSettings consentDebugSettings;

    public Builder setConsentDebugSettings(@Nullable ConsentDebugSettings consentDebugSettings) {
      this.consentDebugSettings = consentDebugSettings;
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters(consentDebugSettings);
    }
  }
}
