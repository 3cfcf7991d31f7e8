package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

/**
 * A view binding class for the layout file {@code activity_files_view.xml}.
 */
public final class ActivityFilesViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final AppCompatImageView acivShare;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout activityRoot;

  @NonNull
  public final LinearLayout appFrame;

  @NonNull
  public final ConstraintLayout clCollapsibleBannerFilesView;

  @NonNull
  public final FrameLayout flCollapsibleBannerFilesView;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final ScrollView sv;

  /**
   * Only bind calls this, after every lookup has returned non-null. Callers can therefore use each
   * field without null checks.
   */
  private ActivityFilesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivMore,
      @NonNull AppCompatImageView acivShare, @NonNull RelativeLayout activityRoot,
      @NonNull LinearLayout appFrame, @NonNull ConstraintLayout clCollapsibleBannerFilesView,
      @NonNull FrameLayout flCollapsibleBannerFilesView, @NonNull TextView headerTitleText,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rl, @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.acivMore = acivMore;
    this.acivShare = acivShare;
    this.activityRoot = activityRoot;
    this.appFrame = appFrame;
    this.clCollapsibleBannerFilesView = clCollapsibleBannerFilesView;
    this.flCollapsibleBannerFilesView = flCollapsibleBannerFilesView;
    this.headerTitleText = headerTitleText;
    this.progressBar = progressBar;
    this.rl = rl;
    this.sv = sv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified {@code inflater}, while binding to it.
   *
   * @param inflater The {@code LayoutInflater} object that can be used to inflate
   * any views in the layout.
   * @return The new instance of this class.
   */
  @NonNull
  public static ActivityFilesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy with the specified {@code inflater}, while binding to it.
   *
   * @param inflater The {@code LayoutInflater} object that can be used to inflate
   * any views in the layout.
   * @param parent The {@link ViewGroup} that provides layout params for the inflated hierarchy,
   * and to which it is added if {@code attachToParent} is true.
   * @param attachToParent Whether the inflated hierarchy should be added to the {@code parent}.
   * @return The new instance of this class.
   */
  @NonNull
  public static ActivityFilesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the result equal to the layout root rather than
    // the parent. That matters because bind expects the layout root. Attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.activity_files_view, parent, false);
    // parent is @Nullable, yet this path dereferences it. Passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the various views with the given {@code rootView}.
   *
   * @param rootView The expected root view of all the various views contained within this layout.
   * @return The instance of this class with all view fields initialized.
   * @throws NullPointerException If one or more of the views are missing.
   */
  @NonNull
  public static ActivityFilesViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found. Order
    // matters: with several views missing, the earliest in this list is the one reported.
    missingId: {
      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.aciv_more;
      AppCompatImageView acivMore = ViewBindings.findChildViewById(rootView, id);
      if (acivMore == null) {
        break missingId;
      }

      id = R.id.aciv_share;
      AppCompatImageView acivShare = ViewBindings.findChildViewById(rootView, id);
      if (acivShare == null) {
        break missingId;
      }

      // The layout root is reused for this field, so no lookup is done and id is not changed. If
      // the root stops being a RelativeLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      RelativeLayout activityRoot = (RelativeLayout) rootView;

      id = R.id.appFrame;
      LinearLayout appFrame = ViewBindings.findChildViewById(rootView, id);
      if (appFrame == null) {
        break missingId;
      }

      id = R.id.cl_collapsible_banner_files_view;
      ConstraintLayout clCollapsibleBannerFilesView = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsibleBannerFilesView == null) {
        break missingId;
      }

      id = R.id.fl_collapsible_banner_files_view;
      FrameLayout flCollapsibleBannerFilesView = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsibleBannerFilesView == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as activityRoot. Both fields refer to one view.
      return new ActivityFilesViewBinding((RelativeLayout) rootView, acivBack, acivMore, acivShare,
          activityRoot, appFrame, clCollapsibleBannerFilesView, flCollapsibleBannerFilesView,
          headerTitleText, progressBar, rl, sv);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
