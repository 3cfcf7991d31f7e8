/*
 * Wraps the app-open ad loading layout, whose root is a LinearLayoutCompat and is the only view
 * exposed. inflate builds activity_app_open_ad_loading, adds it to a parent on request, and hands
 * it to bind, which needs no child lookups.
 */
package com.app.glow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.app.glow.R;

public final class ActivityAppOpenAdLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llcAppOpenAdLoading;

  private ActivityAppOpenAdLoadingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llcAppOpenAdLoading) {
    this.rootView = rootView;
    this.llcAppOpenAdLoading = llcAppOpenAdLoading;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOpenAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOpenAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, so a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.activity_app_open_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOpenAdLoadingBinding bind(@NonNull View rootView) {
    // Checking first gives a NullPointerException naming rootView instead of a failure inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as llcAppOpenAdLoading, so both fields refer to the same view. A root of
    // any other type throws ClassCastException.
    LinearLayoutCompat llcAppOpenAdLoading = (LinearLayoutCompat) rootView;

    return new ActivityAppOpenAdLoadingBinding((LinearLayoutCompat) rootView,
        llcAppOpenAdLoading);
  }
}
