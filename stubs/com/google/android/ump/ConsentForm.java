// Stands in for com.google.android.ump.ConsentForm of the User Messaging Platform (consent) SDK; only
// its dismissal listener is used.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(@Nullable FormError formError);
  }
}
