/*
 * Binds the views of the activity_subscription layout to typed final fields. This includes the
 * Material library's MaterialCardView for the weekly, monthly and yearly cards. inflate builds the
 * layout and hands its top view to bind. bind resolves ten required children by id in a fixed
 * order, passing them to the private constructor only when none is missing. A missing child ends
 * bind with a NullPointerException carrying that id's resource name. The top view is stored twice,
 * as the private root and as llcSubscription.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; must be a LinearLayoutCompat, since bind casts the view it is given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound to acb_monthly; like every public field here it is non-null once bind returns.
   */
  @NonNull
  public final AppCompatButton acbMonthly;

  @NonNull
  public final AppCompatButton acbSubscribe;

  @NonNull
  public final AppCompatButton acbWeekly;

  @NonNull
  public final AppCompatButton acbYearly;

  @NonNull
  public final AppCompatImageView acivClose;

  @NonNull
  public final AppCompatTextView actvPrice;

  /**
   * Same object as the root, filled by cast rather than by lookup.
   */
  @NonNull
  public final LinearLayoutCompat llcSubscription;

  /**
   * A MaterialCardView from the Material components library; bind needs its id present as well.
   */
  @NonNull
  public final MaterialCardView mcvMonthly;

  @NonNull
  public final MaterialCardView mcvWeekly;

  @NonNull
  public final MaterialCardView mcvYearly;

  /**
   * Called only from bind, after all nine child lookups have returned non-null views.
   */
  private ActivitySubscriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbMonthly, @NonNull AppCompatButton acbSubscribe,
      @NonNull AppCompatButton acbWeekly, @NonNull AppCompatButton acbYearly,
      @NonNull AppCompatImageView acivClose, @NonNull AppCompatTextView actvPrice,
      @NonNull LinearLayoutCompat llcSubscription, @NonNull MaterialCardView mcvMonthly,
      @NonNull MaterialCardView mcvWeekly, @NonNull MaterialCardView mcvYearly) {
    this.rootView = rootView;
    this.acbMonthly = acbMonthly;
    this.acbSubscribe = acbSubscribe;
    this.acbWeekly = acbWeekly;
    this.acbYearly = acbYearly;
    this.acivClose = acivClose;
    this.actvPrice = actvPrice;
    this.llcSubscription = llcSubscription;
    this.mcvMonthly = mcvMonthly;
    this.mcvWeekly = mcvWeekly;
    this.mcvYearly = mcvYearly;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so the inflater returns its own top view and
   * not parent; parent still shapes the layout parameters. Attaching then happens by hand, so
   * attachToParent true with a null parent fails in addView.
   */
  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order below, and a null result breaks out with id still naming that
    // lookup. For example, if acb_monthly and acb_subscribe are found but acb_weekly is not, the
    // exception reports acb_weekly and no later id is checked.
    missingId: {
      id = R.id.acb_monthly;
      AppCompatButton acbMonthly = ViewBindings.findChildViewById(rootView, id);
      if (acbMonthly == null) {
        break missingId;
      }

      id = R.id.acb_subscribe;
      AppCompatButton acbSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (acbSubscribe == null) {
        break missingId;
      }

      id = R.id.acb_weekly;
      AppCompatButton acbWeekly = ViewBindings.findChildViewById(rootView, id);
      if (acbWeekly == null) {
        break missingId;
      }

      id = R.id.acb_yearly;
      AppCompatButton acbYearly = ViewBindings.findChildViewById(rootView, id);
      if (acbYearly == null) {
        break missingId;
      }

      id = R.id.aciv_close;
      AppCompatImageView acivClose = ViewBindings.findChildViewById(rootView, id);
      if (acivClose == null) {
        break missingId;
      }

      id = R.id.actv_price;
      AppCompatTextView actvPrice = ViewBindings.findChildViewById(rootView, id);
      if (actvPrice == null) {
        break missingId;
      }

      // The lookups search only below rootView, so the root is taken by cast.
      LinearLayoutCompat llcSubscription = (LinearLayoutCompat) rootView;

      id = R.id.mcv_monthly;
      MaterialCardView mcvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (mcvMonthly == null) {
        break missingId;
      }

      id = R.id.mcv_weekly;
      MaterialCardView mcvWeekly = ViewBindings.findChildViewById(rootView, id);
      if (mcvWeekly == null) {
        break missingId;
      }

      id = R.id.mcv_yearly;
      MaterialCardView mcvYearly = ViewBindings.findChildViewById(rootView, id);
      if (mcvYearly == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivitySubscriptionBinding((LinearLayoutCompat) rootView, acbMonthly, acbSubscribe,
          acbWeekly, acbYearly, acivClose, actvPrice, llcSubscription, mcvMonthly, mcvWeekly,
          mcvYearly);
    }
    // Only reachable by a break; getResourceName converts the failed numeric id into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
