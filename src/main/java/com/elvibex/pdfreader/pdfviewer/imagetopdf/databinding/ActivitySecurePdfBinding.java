/*
 * Collects typed references to the views of the activity_secure_pdf layout, whose root is a
 * ConstraintLayout rather than a LinearLayoutCompat. An instance comes from inflate, which
 * inflates the layout detached and passes the root on, or from bind on an existing root. bind
 * looks up fifteen children by id and throws a NullPointerException naming the first missing one.
 * These include four MaterialCardView and four matching AppCompatImageView entries for lock,
 * merge, split and unlock, a NestedScrollView and a Toolbar. clSecurePdf is not looked up; it is
 * the root itself, shared with getRoot.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class ActivitySecurePdfBinding implements ViewBinding {
  /**
   * Same instance as clSecurePdf; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivLockPdf;

  @NonNull
  public final AppCompatImageView acivMergePdf;

  @NonNull
  public final AppCompatImageView acivSplitPdf;

  @NonNull
  public final AppCompatImageView acivUnlockPdf;

  @NonNull
  public final ConstraintLayout clCollapsibleBannerSecurePdf;

  /**
   * Filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout clSecurePdf;

  @NonNull
  public final FrameLayout flCollapsibleBannerSecurePdf;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  /**
   * Unlike the other layouts, the loading view here is a RelativeLayout found by the id
   * loadingLayout.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final MaterialCardView mcvLockPdf;

  @NonNull
  public final MaterialCardView mcvMergePdf;

  @NonNull
  public final MaterialCardView mcvSplitPdf;

  @NonNull
  public final MaterialCardView mcvUnlockPdf;

  @NonNull
  public final NestedScrollView nsvSecurePdf;

  @NonNull
  public final Toolbar tbSecurePdf;

  /**
   * Only stores references; being private, it is called from bind alone, so all sixteen view
   * arguments have been resolved before it runs.
   */
  private ActivitySecurePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivLockPdf,
      @NonNull AppCompatImageView acivMergePdf, @NonNull AppCompatImageView acivSplitPdf,
      @NonNull AppCompatImageView acivUnlockPdf,
      @NonNull ConstraintLayout clCollapsibleBannerSecurePdf,
      @NonNull ConstraintLayout clSecurePdf,
      @NonNull FrameLayout flCollapsibleBannerSecurePdf,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull RelativeLayout loadingLayout,
      @NonNull MaterialCardView mcvLockPdf, @NonNull MaterialCardView mcvMergePdf,
      @NonNull MaterialCardView mcvSplitPdf, @NonNull MaterialCardView mcvUnlockPdf,
      @NonNull NestedScrollView nsvSecurePdf, @NonNull Toolbar tbSecurePdf) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.acivLockPdf = acivLockPdf;
    this.acivMergePdf = acivMergePdf;
    this.acivSplitPdf = acivSplitPdf;
    this.acivUnlockPdf = acivUnlockPdf;
    this.clCollapsibleBannerSecurePdf = clCollapsibleBannerSecurePdf;
    this.clSecurePdf = clSecurePdf;
    this.flCollapsibleBannerSecurePdf = flCollapsibleBannerSecurePdf;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.loadingLayout = loadingLayout;
    this.mcvLockPdf = mcvLockPdf;
    this.mcvMergePdf = mcvMergePdf;
    this.mcvSplitPdf = mcvSplitPdf;
    this.mcvUnlockPdf = mcvUnlockPdf;
    this.nsvSecurePdf = nsvSecurePdf;
    this.tbSecurePdf = tbSecurePdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is attached to
    // parent afterwards only on request. A null parent with attachToParent true would throw at
    // addView.
    View root = inflater.inflate(R.layout.activity_secure_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurePdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so later views are never searched and
    // only that first missing id is reported.
    missingId: {
      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.aciv_lock_pdf;
      AppCompatImageView acivLockPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivLockPdf == null) {
        break missingId;
      }

      id = R.id.aciv_merge_pdf;
      AppCompatImageView acivMergePdf = ViewBindings.findChildViewById(rootView, id);
      if (acivMergePdf == null) {
        break missingId;
      }

      id = R.id.aciv_split_pdf;
      AppCompatImageView acivSplitPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivSplitPdf == null) {
        break missingId;
      }

      id = R.id.aciv_unlock_pdf;
      AppCompatImageView acivUnlockPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivUnlockPdf == null) {
        break missingId;
      }

      id = R.id.cl_collapsible_banner_secure_pdf;
      ConstraintLayout clCollapsibleBannerSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsibleBannerSecurePdf == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. id still holds
      // the previous lookup's id, which matters to nothing because no break follows the cast.
      ConstraintLayout clSecurePdf = (ConstraintLayout) rootView;

      id = R.id.fl_collapsible_banner_secure_pdf;
      FrameLayout flCollapsibleBannerSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsibleBannerSecurePdf == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mcv_lock_pdf;
      MaterialCardView mcvLockPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvLockPdf == null) {
        break missingId;
      }

      id = R.id.mcv_merge_pdf;
      MaterialCardView mcvMergePdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvMergePdf == null) {
        break missingId;
      }

      id = R.id.mcv_split_pdf;
      MaterialCardView mcvSplitPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvSplitPdf == null) {
        break missingId;
      }

      id = R.id.mcv_unlock_pdf;
      MaterialCardView mcvUnlockPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvUnlockPdf == null) {
        break missingId;
      }

      id = R.id.nsv_secure_pdf;
      NestedScrollView nsvSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (nsvSecurePdf == null) {
        break missingId;
      }

      id = R.id.tb_secure_pdf;
      Toolbar tbSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (tbSecurePdf == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is passed twice, as rootView and
      // as clSecurePdf.
      return new ActivitySecurePdfBinding((ConstraintLayout) rootView, acivBack, acivLockPdf,
          acivMergePdf, acivSplitPdf, acivUnlockPdf, clCollapsibleBannerSecurePdf, clSecurePdf,
          flCollapsibleBannerSecurePdf, linearLayoutCompat3, loadingLayout, mcvLockPdf, mcvMergePdf,
          mcvSplitPdf, mcvUnlockPdf, nsvSecurePdf, tbSecurePdf);
    }
    // Example: suppose aciv_back, the four tool icons and cl_collapsible_banner_secure_pdf are
    // found but fl_collapsible_banner_secure_pdf is not. Then id is
    // R.id.fl_collapsible_banner_secure_pdf, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
