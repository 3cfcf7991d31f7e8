/*
 * Binds the views of the image converter screen's layout, rooted at a ConstraintLayout, into one
 * object of typed final fields. inflate builds the tree, optionally attaches it and hands it to
 * bind. Alternatively, an existing tree goes straight to bind. bind resolves each required child
 * by id in a fixed order. The first absent id ends the run with a NullPointerException naming that
 * resource. The root is stored privately for getRoot and also appears as clImageConverter.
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

/**
 * Fields are final and assigned once by the private constructor, so the binding stays fixed to the
 * tree it was built from.
 */
public final class ActivityImageConverterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also passes this same ConstraintLayout in as clImageConverter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivImageToPdf;

  @NonNull
  public final AppCompatImageView acivJpgToPdf;

  @NonNull
  public final AppCompatImageView acivPdfToJpg;

  @NonNull
  public final AppCompatImageView acivPdfToPng;

  @NonNull
  public final AppCompatImageView acivPngToPdf;

  /**
   * Refers to the root itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout clImageConverter;

  @NonNull
  public final ConstraintLayout clNativeAdImageConverter;

  @NonNull
  public final FrameLayout flNativeAdImageConverter;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final MaterialCardView mcvImageToPdf;

  @NonNull
  public final MaterialCardView mcvJpgToPdf;

  @NonNull
  public final MaterialCardView mcvPdfToJpg;

  @NonNull
  public final MaterialCardView mcvPdfToPng;

  @NonNull
  public final MaterialCardView mcvPngToPdf;

  @NonNull
  public final NestedScrollView nsvImageConverter;

  @NonNull
  public final Toolbar tbImageConverter;

  /**
   * Private so that only bind creates instances, after it has checked each view is present.
   */
  private ActivityImageConverterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivImageToPdf,
      @NonNull AppCompatImageView acivJpgToPdf, @NonNull AppCompatImageView acivPdfToJpg,
      @NonNull AppCompatImageView acivPdfToPng, @NonNull AppCompatImageView acivPngToPdf,
      @NonNull ConstraintLayout clImageConverter,
      @NonNull ConstraintLayout clNativeAdImageConverter,
      @NonNull FrameLayout flNativeAdImageConverter,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull MaterialCardView mcvImageToPdf,
      @NonNull MaterialCardView mcvJpgToPdf, @NonNull MaterialCardView mcvPdfToJpg,
      @NonNull MaterialCardView mcvPdfToPng, @NonNull MaterialCardView mcvPngToPdf,
      @NonNull NestedScrollView nsvImageConverter, @NonNull Toolbar tbImageConverter) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.acivImageToPdf = acivImageToPdf;
    this.acivJpgToPdf = acivJpgToPdf;
    this.acivPdfToJpg = acivPdfToJpg;
    this.acivPdfToPng = acivPdfToPng;
    this.acivPngToPdf = acivPngToPdf;
    this.clImageConverter = clImageConverter;
    this.clNativeAdImageConverter = clNativeAdImageConverter;
    this.flNativeAdImageConverter = flNativeAdImageConverter;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.mcvImageToPdf = mcvImageToPdf;
    this.mcvJpgToPdf = mcvJpgToPdf;
    this.mcvPdfToJpg = mcvPdfToJpg;
    this.mcvPdfToPng = mcvPdfToPng;
    this.mcvPngToPdf = mcvPngToPdf;
    this.nsvImageConverter = nsvImageConverter;
    this.tbImageConverter = tbImageConverter;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same object as clImageConverter.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the root gets no LayoutParams from a
   * container.
   */
  @NonNull
  public static ActivityImageConverterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: parent only provides LayoutParams, and attaching happens below
    // so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_image_converter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. Its cast comes after the six image-view lookups, so a
   * missing early id is reported first. A wrong root type with those six present throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static ActivityImageConverterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the searched id. For
    // example, if mcv_pdf_to_jpg is absent, ten lookups succeed and the break leaves id as
    // R.id.mcv_pdf_to_jpg for the message. A view of another class under an id fails as a
    // ClassCastException instead.
    missingId: {
      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.aciv_image_to_pdf;
      AppCompatImageView acivImageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivImageToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_jpg_to_pdf;
      AppCompatImageView acivJpgToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivJpgToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_jpg;
      AppCompatImageView acivPdfToJpg = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToJpg == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_png;
      AppCompatImageView acivPdfToPng = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToPng == null) {
        break missingId;
      }

      id = R.id.aciv_png_to_pdf;
      AppCompatImageView acivPngToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivPngToPdf == null) {
        break missingId;
      }

      // No lookup and no id update here, since cl_image_converter is the root view itself.
      ConstraintLayout clImageConverter = (ConstraintLayout) rootView;

      id = R.id.cl_native_ad_image_converter;
      ConstraintLayout clNativeAdImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAdImageConverter == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_image_converter;
      FrameLayout flNativeAdImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdImageConverter == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.mcv_image_to_pdf;
      MaterialCardView mcvImageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvImageToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_jpg_to_pdf;
      MaterialCardView mcvJpgToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvJpgToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_jpg;
      MaterialCardView mcvPdfToJpg = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToJpg == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_png;
      MaterialCardView mcvPdfToPng = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToPng == null) {
        break missingId;
      }

      id = R.id.mcv_png_to_pdf;
      MaterialCardView mcvPngToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvPngToPdf == null) {
        break missingId;
      }

      id = R.id.nsv_image_converter;
      NestedScrollView nsvImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (nsvImageConverter == null) {
        break missingId;
      }

      id = R.id.tb_image_converter;
      Toolbar tbImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (tbImageConverter == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root is passed both as rootView and as
      // clImageConverter.
      return new ActivityImageConverterBinding((ConstraintLayout) rootView, acivBack,
          acivImageToPdf, acivJpgToPdf, acivPdfToJpg, acivPdfToPng, acivPngToPdf, clImageConverter,
          clNativeAdImageConverter, flNativeAdImageConverter, linearLayoutCompat2, mcvImageToPdf,
          mcvJpgToPdf, mcvPdfToJpg, mcvPdfToPng, mcvPngToPdf, nsvImageConverter, tbImageConverter);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
