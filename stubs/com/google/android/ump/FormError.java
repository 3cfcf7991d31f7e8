// Stands in for com.google.android.ump.FormError of the User Messaging Platform (consent) SDK.
package com.google.android.ump;

import androidx.annotation.NonNull;

public final class FormError {
  private final String message;

  public FormError(@NonNull String message) {
    this.message = message;
  }

  @NonNull
  public String getMessage() {
    return message;
  }
}
