// Stands in for com.google.firebase.analytics.FirebaseAnalytics of Firebase Analytics, which is not
// served: it keeps the events logged to it, in order, so a test can read them.
package com.google.firebase.analytics;

import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
  /** Name and parameters of each event logged. */
  public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

  public void logEvent(@NonNull String name, @Nullable Bundle params) {
    loggedEvents.add(new Pair<>(name, params));
  }
}
