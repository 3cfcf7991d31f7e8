// Stands in for com.google.android.ump.ConsentDebugSettings of the User Messaging Platform (consent)
// SDK: the debug geography decides whether the stand-in asks for consent.
package com.google.android.ump;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ConsentDebugSettings {
  final int debugGeography;

  private ConsentDebugSettings(int debugGeography) {
    this.debugGeography = debugGeography;
  }

  public static final class DebugGeography {
    public static final int DEBUG_GEOGRAPHY_EEA = 1;

    private DebugGeography() {
    }
  }

  public static final class Builder {
    private int debugGeography;

    public Builder(@NonNull Context context) {
    }

    public Builder setDebugGeography(int debugGeography) {
      this.debugGeography = debugGeography;
      return this;
    }

    public Builder addTestDeviceHashedId(@NonNull String hashedDeviceId) {
      return this;
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings(debugGeography);
    }
  }
}
