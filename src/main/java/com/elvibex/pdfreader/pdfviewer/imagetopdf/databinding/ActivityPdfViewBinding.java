/*
 * Binds the views of the activity_pdf_view layout, including a PDFView from the barteksc pdfviewer
 * library, to typed final fields. Both inflate overloads inflate that layout and hand the root to
 * bind, which is also the entry point for a root inflated elsewhere. bind resolves ten child views
 * by id in declaration order. It returns a fully populated binding only if every one is present,
 * and otherwise throws for the first id not found. The root LinearLayoutCompat is shared by
 * rootView and llcPdfView.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfViewBinding implements ViewBinding {
  /**
   * Same object as llcPdfView; getRoot returns it with the narrowed LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final AppCompatImageView acivShare;

  @NonNull
  public final AppCompatTextView actvError;

  @NonNull
  public final AppCompatTextView actvFileName;

  @NonNull
  public final ConstraintLayout clCollapsibleBannerPdfView;

  @NonNull
  public final FrameLayout flCollapsibleBannerPdfView;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final LinearLayoutCompat llcPdfView;

  @NonNull
  public final LinearLayoutCompat llcToolbar;

  @NonNull
  public final PDFView pdfView;

  /**
   * Private, so instances only come from bind after every required view has been found; it just
   * stores the references.
   */
  private ActivityPdfViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivMore,
      @NonNull AppCompatImageView acivShare, @NonNull AppCompatTextView actvError,
      @NonNull AppCompatTextView actvFileName,
      @NonNull ConstraintLayout clCollapsibleBannerPdfView,
      @NonNull FrameLayout flCollapsibleBannerPdfView, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcPdfView, @NonNull LinearLayoutCompat llcToolbar,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.acivMore = acivMore;
    this.acivShare = acivShare;
    this.actvError = actvError;
    this.actvFileName = actvFileName;
    this.clCollapsibleBannerPdfView = clCollapsibleBannerPdfView;
    this.flCollapsibleBannerPdfView = flCollapsibleBannerPdfView;
    this.llcLoading = llcLoading;
    this.llcPdfView = llcPdfView;
    this.llcToolbar = llcToolbar;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than the parent and attaching is done by hand. A true attachToParent with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.actv_error;
      AppCompatTextView actvError = ViewBindings.findChildViewById(rootView, id);
      if (actvError == null) {
        break missingId;
      }

      id = R.id.actv_file_name;
      AppCompatTextView actvFileName = ViewBindings.findChildViewById(rootView, id);
      if (actvFileName == null) {
        break missingId;
      }

      id = R.id.cl_collapsible_banner_pdf_view;
      // findChildViewById yields null when no view under the root carries the id, and each null
      // check tests exactly that.
      ConstraintLayout clCollapsibleBannerPdfView = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsibleBannerPdfView == null) {
        break missingId;
      }

      id = R.id.fl_collapsible_banner_pdf_view;
      FrameLayout flCollapsibleBannerPdfView = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsibleBannerPdfView == null) {
        break missingId;
      }

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      // A root cast rather than a lookup, and id is not reassigned. The cast cannot break out of
      // the block; it can only throw ClassCastException.
      LinearLayoutCompat llcPdfView = (LinearLayoutCompat) rootView;

      id = R.id.llc_toolbar;
      LinearLayoutCompat llcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llcToolbar == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfViewBinding((LinearLayoutCompat) rootView, acivBack, acivMore,
          acivShare, actvError, actvFileName, clCollapsibleBannerPdfView,
          flCollapsibleBannerPdfView, llcLoading, llcPdfView, llcToolbar, pdfView);
    }
    // Example: with every view present except pdfView, the first nine checks pass and id is
    // R.id.pdfView. The exception message is the prefix followed by the resource name ending in
    // id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
