/*
 * Binds the activity_archives layout, whose root is a ConstraintLayout, to typed public fields for
 * its image views, MaterialCardViews, a ConstraintLayout and a FrameLayout child, a
 * LinearLayoutCompat, a NestedScrollView and a Toolbar. The inflate overloads inflate the layout
 * and hand its root to bind, and bind may also be used on its own on a tree already inflated. bind
 * looks up twelve children by ID and reuses the root for clArchives. It builds the instance
 * through the private constructor only once every lookup has found a view, and throws otherwise.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class ActivityArchivesBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to clArchives; being private and final, it cannot be
   * replaced from outside.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivArchiveZip;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivPdfCompressor;

  @NonNull
  public final AppCompatImageView acivUnarchiveZip;

  /**
   * Not found by ID: bind stores the root itself here, so this field shares identity with
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clArchives;

  @NonNull
  public final ConstraintLayout clCollapsibleBannerArchives;

  @NonNull
  public final FrameLayout flCollapsibleBannerArchives;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final MaterialCardView mcvArchiveZip;

  @NonNull
  public final MaterialCardView mcvPdfCompressor;

  @NonNull
  public final MaterialCardView mcvUnarchiveZip;

  @NonNull
  public final NestedScrollView nsvSecurePdf;

  @NonNull
  public final Toolbar tbArchives;

  /**
   * Private, so the only caller is bind, which passes the root twice, as rootView and as
   * clArchives, after null-checking each looked-up view.
   */
  private ActivityArchivesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivArchiveZip, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatImageView acivPdfCompressor, @NonNull AppCompatImageView acivUnarchiveZip,
      @NonNull ConstraintLayout clArchives,
      @NonNull ConstraintLayout clCollapsibleBannerArchives,
      @NonNull FrameLayout flCollapsibleBannerArchives,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MaterialCardView mcvArchiveZip,
      @NonNull MaterialCardView mcvPdfCompressor, @NonNull MaterialCardView mcvUnarchiveZip,
      @NonNull NestedScrollView nsvSecurePdf, @NonNull Toolbar tbArchives) {
    this.rootView = rootView;
    this.acivArchiveZip = acivArchiveZip;
    this.acivBack = acivBack;
    this.acivPdfCompressor = acivPdfCompressor;
    this.acivUnarchiveZip = acivUnarchiveZip;
    this.clArchives = clArchives;
    this.clCollapsibleBannerArchives = clCollapsibleBannerArchives;
    this.flCollapsibleBannerArchives = flCollapsibleBannerArchives;
    this.linearLayoutCompat = linearLayoutCompat;
    this.mcvArchiveZip = mcvArchiveZip;
    this.mcvPdfCompressor = mcvPdfCompressor;
    this.mcvUnarchiveZip = mcvUnarchiveZip;
    this.nsvSecurePdf = nsvSecurePdf;
    this.tbArchives = tbArchives;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, which keeps the returned view the
    // layout root that bind expects instead of parent. If parent is given, it still supplies
    // layout params. Adding the view below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_archives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchivesBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; when a lookup fails, this is the ID named in the exception.
    int id;
    // Each break skips the return and jumps to the throw, so among the twelve ordered lookups the
    // first absent ID is the one reported. For example, if mcv_pdf_compressor is missing, the
    // earlier lookups have succeeded, id equals R.id.mcv_pdf_compressor, and the lookups for
    // mcv_unarchive_zip, nsv_secure_pdf and tb_archives never run.
    missingId: {
      id = R.id.aciv_archive_zip;
      AppCompatImageView acivArchiveZip = ViewBindings.findChildViewById(rootView, id);
      if (acivArchiveZip == null) {
        break missingId;
      }

      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_compressor;
      AppCompatImageView acivPdfCompressor = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfCompressor == null) {
        break missingId;
      }

      id = R.id.aciv_unarchive_zip;
      AppCompatImageView acivUnarchiveZip = ViewBindings.findChildViewById(rootView, id);
      if (acivUnarchiveZip == null) {
        break missingId;
      }

      // The cast runs without an ID check and leaves id untouched, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout clArchives = (ConstraintLayout) rootView;

      id = R.id.cl_collapsible_banner_archives;
      ConstraintLayout clCollapsibleBannerArchives = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsibleBannerArchives == null) {
        break missingId;
      }

      id = R.id.fl_collapsible_banner_archives;
      FrameLayout flCollapsibleBannerArchives = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsibleBannerArchives == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.mcv_archive_zip;
      MaterialCardView mcvArchiveZip = ViewBindings.findChildViewById(rootView, id);
      if (mcvArchiveZip == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_compressor;
      MaterialCardView mcvPdfCompressor = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfCompressor == null) {
        break missingId;
      }

      id = R.id.mcv_unarchive_zip;
      MaterialCardView mcvUnarchiveZip = ViewBindings.findChildViewById(rootView, id);
      if (mcvUnarchiveZip == null) {
        break missingId;
      }

      id = R.id.nsv_secure_pdf;
      NestedScrollView nsvSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (nsvSecurePdf == null) {
        break missingId;
      }

      id = R.id.tb_archives;
      Toolbar tbArchives = ViewBindings.findChildViewById(rootView, id);
      if (tbArchives == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same object.
      return new ActivityArchivesBinding((ConstraintLayout) rootView, acivArchiveZip, acivBack,
          acivPdfCompressor, acivUnarchiveZip, clArchives, clCollapsibleBannerArchives,
          flCollapsibleBannerArchives, linearLayoutCompat, mcvArchiveZip, mcvPdfCompressor,
          mcvUnarchiveZip, nsvSecurePdf, tbArchives);
    }
    // The stored numeric id is turned into its resource name, so the message points at the absent
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
