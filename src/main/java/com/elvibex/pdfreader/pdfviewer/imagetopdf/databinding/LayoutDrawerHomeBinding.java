/*
 * Binds the layout_drawer_home layout, exposing nine LinearLayoutCompat fields from llcFavorite to
 * llcShare alongside a root of the same type. Because every row and the root share one type,
 * mixing them up still compiles, and only the field read tells them apart. bind looks up the nine
 * ids in alphabetical order and builds the object only if all of them resolve. Otherwise the
 * exception names the first missing id in that order.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class LayoutDrawerHomeBinding implements ViewBinding {
  /**
   * Same type as the nine row fields, but private, so the drawer's outer container is reached only
   * through getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llcFavorite;

  @NonNull
  public final LinearLayoutCompat llcFeedback;

  @NonNull
  public final LinearLayoutCompat llcLanguages;

  @NonNull
  public final LinearLayoutCompat llcMoreApps;

  @NonNull
  public final LinearLayoutCompat llcPrivacyPolicy;

  @NonNull
  public final LinearLayoutCompat llcRateUs;

  @NonNull
  public final LinearLayoutCompat llcRecent;

  @NonNull
  public final LinearLayoutCompat llcRemoveAds;

  @NonNull
  public final LinearLayoutCompat llcShare;

  /**
   * The field declarations, the constructor's parameter order and bind's argument order all match.
   * Reordering one without the others would silently swap rows, since every parameter has the same
   * type.
   */
  private LayoutDrawerHomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llcFavorite, @NonNull LinearLayoutCompat llcFeedback,
      @NonNull LinearLayoutCompat llcLanguages, @NonNull LinearLayoutCompat llcMoreApps,
      @NonNull LinearLayoutCompat llcPrivacyPolicy, @NonNull LinearLayoutCompat llcRateUs,
      @NonNull LinearLayoutCompat llcRecent, @NonNull LinearLayoutCompat llcRemoveAds,
      @NonNull LinearLayoutCompat llcShare) {
    this.rootView = rootView;
    this.llcFavorite = llcFavorite;
    this.llcFeedback = llcFeedback;
    this.llcLanguages = llcLanguages;
    this.llcMoreApps = llcMoreApps;
    this.llcPrivacyPolicy = llcPrivacyPolicy;
    this.llcRateUs = llcRateUs;
    this.llcRecent = llcRecent;
    this.llcRemoveAds = llcRemoveAds;
    this.llcShare = llcShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates layout_drawer_home unattached, so the addView below is the only way the root gets
    // attached.
    View root = inflater.inflate(R.layout.layout_drawer_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerHomeBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups follow, and each stores its id before searching, so a break leaves id pointing
    // at the failed one. For example, if only llc_rate_us is absent, the first five lookups
    // succeed and the message names llc_rate_us.
    missingId: {
      id = R.id.llc_favorite;
      LinearLayoutCompat llcFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llcFavorite == null) {
        break missingId;
      }

      id = R.id.llc_feedback;
      LinearLayoutCompat llcFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llcFeedback == null) {
        break missingId;
      }

      id = R.id.llc_languages;
      LinearLayoutCompat llcLanguages = ViewBindings.findChildViewById(rootView, id);
      if (llcLanguages == null) {
        break missingId;
      }

      id = R.id.llc_more_apps;
      LinearLayoutCompat llcMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (llcMoreApps == null) {
        break missingId;
      }

      id = R.id.llc_privacy_policy;
      LinearLayoutCompat llcPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llcPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.llc_rate_us;
      LinearLayoutCompat llcRateUs = ViewBindings.findChildViewById(rootView, id);
      if (llcRateUs == null) {
        break missingId;
      }

      id = R.id.llc_recent;
      LinearLayoutCompat llcRecent = ViewBindings.findChildViewById(rootView, id);
      if (llcRecent == null) {
        break missingId;
      }

      id = R.id.llc_remove_ads;
      LinearLayoutCompat llcRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (llcRemoveAds == null) {
        break missingId;
      }

      id = R.id.llc_share;
      LinearLayoutCompat llcShare = ViewBindings.findChildViewById(rootView, id);
      if (llcShare == null) {
        break missingId;
      }

      // All nine rows resolved. The root cast needs a LinearLayoutCompat as the top-level view.
      return new LayoutDrawerHomeBinding((LinearLayoutCompat) rootView, llcFavorite, llcFeedback,
          llcLanguages, llcMoreApps, llcPrivacyPolicy, llcRateUs, llcRecent, llcRemoveAds, llcShare);
    }
    // getResourceName turns the numeric id into its full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
