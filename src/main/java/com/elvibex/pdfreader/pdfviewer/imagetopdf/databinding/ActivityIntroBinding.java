/*
 * Gives typed access to the views of the activity_intro layout. inflate builds the tree and
 * forwards its root to bind, which resolves four children by id before it calls the private
 * constructor. The root itself is stored twice, as rootView and as llcSplash, so the root must be
 * a LinearLayoutCompat. A missing child ends creation with a NullPointerException that names its
 * resource id.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivSplash;

  @NonNull
  public final AppCompatTextView actvAds;

  @NonNull
  public final AppCompatTextView actvReader;

  @NonNull
  public final AppCompatTextView actvWelcome;

  @NonNull
  public final LinearLayoutCompat llcSplash;

  private ActivityIntroBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivSplash, @NonNull AppCompatTextView actvAds,
      @NonNull AppCompatTextView actvReader, @NonNull AppCompatTextView actvWelcome,
      @NonNull LinearLayoutCompat llcSplash) {
    this.rootView = rootView;
    this.acivSplash = acivSplash;
    this.actvAds = actvAds;
    this.actvReader = actvReader;
    this.actvWelcome = actvWelcome;
    this.llcSplash = llcSplash;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attach set to false even when attachToParent is true, so the parent
    // gives layout parameters but the root is added by hand. A true flag with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and only the first miss is reported. If both actv_ads and
      // actv_welcome are absent, the exception names actv_ads, because actv_ads is checked first.
      id = R.id.aciv_splash;
      AppCompatImageView acivSplash = ViewBindings.findChildViewById(rootView, id);
      if (acivSplash == null) {
        break missingId;
      }

      id = R.id.actv_ads;
      AppCompatTextView actvAds = ViewBindings.findChildViewById(rootView, id);
      if (actvAds == null) {
        break missingId;
      }

      id = R.id.actv_reader;
      AppCompatTextView actvReader = ViewBindings.findChildViewById(rootView, id);
      if (actvReader == null) {
        break missingId;
      }

      id = R.id.actv_welcome;
      AppCompatTextView actvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (actvWelcome == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup, so it can throw ClassCastException but
      // never takes the missing-id exit.
      LinearLayoutCompat llcSplash = (LinearLayoutCompat) rootView;

      return new ActivityIntroBinding((LinearLayoutCompat) rootView, acivSplash, actvAds,
          actvReader, actvWelcome, llcSplash);
    }
    // This is reached only through a break, with id set to the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
