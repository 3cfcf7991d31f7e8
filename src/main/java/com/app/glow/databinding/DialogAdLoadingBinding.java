/*
 * Wraps the inflated loading-dialog layout so callers get its root typed as LinearLayoutCompat,
 * and both inflate overloads end in bind, which checks and casts that root.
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

/**
 * View binding for R.layout.dialog_ad_loading, whose views have no ids: only the root is bound.
 */
public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private DialogAdLoadingBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params, and attaching is done in the next step only when asked.
    View root = inflater.inflate(R.layout.dialog_ad_loading, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any view that is not a LinearLayoutCompat, so bind
    // only suits the root of this layout.
    return new DialogAdLoadingBinding((LinearLayoutCompat) rootView);
  }
}
