// Stands in for com.google.android.ump.UserMessagingPlatform of the User Messaging Platform (consent)
// SDK. Forms are not drawn: each one is dismissed at once, later on the main thread, with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class UserMessagingPlatform {
  private static ConsentInformation consentInformation;

  private UserMessagingPlatform() {
  }

  @NonNull
  public static synchronized ConsentInformation getConsentInformation(@NonNull Context context) {
    if (consentInformation == null) {
      consentInformation = new ConsentInformation();
    }
    return consentInformation;
  }

  /** A required consent form, when one is due, is answered as consent obtained. */
  public static void loadAndShowConsentFormIfRequired(@NonNull Activity activity,
      @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> {
      getConsentInformation(activity).formAnswered();
      listener.onConsentFormDismissed(null);
    });
  }

  public static void showPrivacyOptionsForm(@NonNull Activity activity,
      @NonNull ConsentForm.OnConsentFormDismissedListener listener) {
    new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
  }
}
