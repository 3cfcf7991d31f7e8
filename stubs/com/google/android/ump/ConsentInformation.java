// Stands in for com.google.android.ump.ConsentInformation of the User Messaging Platform (consent)
// SDK. An update succeeds later on the main thread: consent is then NOT_REQUIRED, or REQUIRED when
// the debug geography is the EEA, until a consent form turns it to OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConsentInformation {
  private int consentStatus = ConsentStatus.UNKNOWN;
  private boolean privacyOptionsRequired;

  ConsentInformation() {
  }

  public void requestConsentInfoUpdate(@NonNull Activity activity, @NonNull ConsentRequestParameters params,
      @NonNull OnConsentInfoUpdateSuccessListener onSuccess, @NonNull OnConsentInfoUpdateFailureListener onFailure) {
    // Unlike the UMP SDK, which asks its server, this stub always succeeds and takes the status
    // only from the debug geography; the failure listener is never called.
    new Handler(Looper.getMainLooper()).post(() -> {
      privacyOptionsRequired = params.isEea();
      if (consentStatus == ConsentStatus.UNKNOWN || consentStatus == ConsentStatus.NOT_REQUIRED) {
        consentStatus = privacyOptionsRequired ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
      }
      onSuccess.onConsentInfoUpdateSuccess();
    });
  }

  void formAnswered() {
    if (consentStatus == ConsentStatus.REQUIRED) {
      consentStatus = ConsentStatus.OBTAINED;
    }
  }

  public int getConsentStatus() {
    return consentStatus;
  }

  public boolean canRequestAds() {
    return consentStatus == ConsentStatus.NOT_REQUIRED || consentStatus == ConsentStatus.OBTAINED;
  }

  @NonNull
  public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
    return privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED
        : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
  }

  public static final class ConsentStatus {
    public static final int UNKNOWN = 0;
    public static final int NOT_REQUIRED = 1;
    public static final int REQUIRED = 2;
    public static final int OBTAINED = 3;

    private ConsentStatus() {
    }
  }

  public enum PrivacyOptionsRequirementStatus {
    NOT_REQUIRED,
    REQUIRED
  }

  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(@NonNull FormError formError);
  }
}
