/*
 * Holds typed references to the ad-loading screen's views. inflate builds the activity_ad_loading
 * layout, adds it to a parent only on request, and passes the root to bind. bind looks up the one
 * required child and builds the immutable holder, using the root itself as clAdLoading.
 */
package com.app.glow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.glow.R;

public final class ActivityAdLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAdLoading;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  private ActivityAdLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAdLoading, @NonNull LinearLayoutCompat llcLoading) {
    this.rootView = rootView;
    this.clAdLoading = clAdLoading;
    this.llcLoading = llcLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the root joins parent only through the explicit addView
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump past the constructor while id still names the
    // view that was not found.
    missingId: {
      // The root must be a ConstraintLayout or this cast throws ClassCastException; the same view
      // is also kept as rootView.
      ConstraintLayout clAdLoading = (ConstraintLayout) rootView;

      id = R.id.llc_loading;
      // findChildViewById searches the root's children for llc_loading and returns null when the
      // layout lacks it, which triggers the break.
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      return new ActivityAdLoadingBinding((ConstraintLayout) rootView, clAdLoading, llcLoading);
    }
    // Turns the failing id into its full resource name so the exception says which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
