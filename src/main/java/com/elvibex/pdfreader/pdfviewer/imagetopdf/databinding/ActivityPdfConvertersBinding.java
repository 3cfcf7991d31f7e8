/*
 * Binds the activity_pdf_converters layout to typed, non-null references to its toolbar, scroll
 * container, conversion cards with their icons, and the native-ad containers. A caller gets an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind.
 * A caller can also call bind directly on a view that is already inflated. bind looks up every
 * required child by resource id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException that names it, so a constructed binding never holds a null
 * field. The private constructor only stores what bind found, and nothing is looked up again
 * afterwards.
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
 * Implements ViewBinding so that any code working with bindings through that interface can reach
 * the top-level view via getRoot.
 */
public final class ActivityPdfConvertersBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it receives to ConstraintLayout, so a
   * layout whose root is another type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivExcelToPdf;

  @NonNull
  public final AppCompatImageView acivImageToPdf;

  @NonNull
  public final AppCompatImageView acivPdfToExcel;

  @NonNull
  public final AppCompatImageView acivPdfToPowerPoint;

  @NonNull
  public final AppCompatImageView acivPdfToText;

  @NonNull
  public final AppCompatImageView acivPdfToWord;

  @NonNull
  public final AppCompatImageView acivPowerPointToPdf;

  /**
   * The six acivPremium fields are looked up like every other child and are just as required: bind
   * fails if any one of them is absent from the layout.
   */
  @NonNull
  public final AppCompatImageView acivPremiumExcelToPdf;

  @NonNull
  public final AppCompatImageView acivPremiumPdfToExcel;

  @NonNull
  public final AppCompatImageView acivPremiumPdfToPpt;

  @NonNull
  public final AppCompatImageView acivPremiumPdfToWord;

  @NonNull
  public final AppCompatImageView acivPremiumPptToPdf;

  @NonNull
  public final AppCompatImageView acivPremiumWordToPdf;

  @NonNull
  public final AppCompatImageView acivTextToPdf;

  @NonNull
  public final AppCompatImageView acivWordToPdf;

  @NonNull
  public final ConstraintLayout clNativeAdPdfConverters;

  /**
   * This is the same object as rootView. bind fills it by casting the root instead of searching
   * for it, so this field and getRoot return the identical ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clPdfConverters;

  @NonNull
  public final FrameLayout flNativeAdPdfConverters;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  /**
   * The nine mcv card fields, like every field here, are public and final, so callers read them
   * directly and cannot reassign them after bind.
   */
  @NonNull
  public final MaterialCardView mcvExcelToPdf;

  @NonNull
  public final MaterialCardView mcvImageToPdf;

  @NonNull
  public final MaterialCardView mcvPdfToExcel;

  @NonNull
  public final MaterialCardView mcvPdfToPowerPoint;

  @NonNull
  public final MaterialCardView mcvPdfToText;

  @NonNull
  public final MaterialCardView mcvPdfToWord;

  @NonNull
  public final MaterialCardView mcvPowerPointToPdf;

  @NonNull
  public final MaterialCardView mcvTextToPdf;

  @NonNull
  public final MaterialCardView mcvWordToPdf;

  @NonNull
  public final NestedScrollView nsvPdfConverters;

  @NonNull
  public final Toolbar tbPdfConverter;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null. The argument list at the return in bind must keep this exact parameter
   * order, because many neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityPdfConvertersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivExcelToPdf,
      @NonNull AppCompatImageView acivImageToPdf, @NonNull AppCompatImageView acivPdfToExcel,
      @NonNull AppCompatImageView acivPdfToPowerPoint, @NonNull AppCompatImageView acivPdfToText,
      @NonNull AppCompatImageView acivPdfToWord, @NonNull AppCompatImageView acivPowerPointToPdf,
      @NonNull AppCompatImageView acivPremiumExcelToPdf,
      @NonNull AppCompatImageView acivPremiumPdfToExcel,
      @NonNull AppCompatImageView acivPremiumPdfToPpt,
      @NonNull AppCompatImageView acivPremiumPdfToWord,
      @NonNull AppCompatImageView acivPremiumPptToPdf,
      @NonNull AppCompatImageView acivPremiumWordToPdf, @NonNull AppCompatImageView acivTextToPdf,
      @NonNull AppCompatImageView acivWordToPdf,
      @NonNull ConstraintLayout clNativeAdPdfConverters,
      @NonNull ConstraintLayout clPdfConverters, @NonNull FrameLayout flNativeAdPdfConverters,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull MaterialCardView mcvExcelToPdf,
      @NonNull MaterialCardView mcvImageToPdf, @NonNull MaterialCardView mcvPdfToExcel,
      @NonNull MaterialCardView mcvPdfToPowerPoint, @NonNull MaterialCardView mcvPdfToText,
      @NonNull MaterialCardView mcvPdfToWord, @NonNull MaterialCardView mcvPowerPointToPdf,
      @NonNull MaterialCardView mcvTextToPdf, @NonNull MaterialCardView mcvWordToPdf,
      @NonNull NestedScrollView nsvPdfConverters, @NonNull Toolbar tbPdfConverter) {
    this.rootView = rootView;
    this.acivBack = acivBack;
    this.acivExcelToPdf = acivExcelToPdf;
    this.acivImageToPdf = acivImageToPdf;
    this.acivPdfToExcel = acivPdfToExcel;
    this.acivPdfToPowerPoint = acivPdfToPowerPoint;
    this.acivPdfToText = acivPdfToText;
    this.acivPdfToWord = acivPdfToWord;
    this.acivPowerPointToPdf = acivPowerPointToPdf;
    this.acivPremiumExcelToPdf = acivPremiumExcelToPdf;
    this.acivPremiumPdfToExcel = acivPremiumPdfToExcel;
    this.acivPremiumPdfToPpt = acivPremiumPdfToPpt;
    this.acivPremiumPdfToWord = acivPremiumPdfToWord;
    this.acivPremiumPptToPdf = acivPremiumPptToPdf;
    this.acivPremiumWordToPdf = acivPremiumWordToPdf;
    this.acivTextToPdf = acivTextToPdf;
    this.acivWordToPdf = acivWordToPdf;
    this.clNativeAdPdfConverters = clNativeAdPdfConverters;
    this.clPdfConverters = clPdfConverters;
    this.flNativeAdPdfConverters = flNativeAdPdfConverters;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.mcvExcelToPdf = mcvExcelToPdf;
    this.mcvImageToPdf = mcvImageToPdf;
    this.mcvPdfToExcel = mcvPdfToExcel;
    this.mcvPdfToPowerPoint = mcvPdfToPowerPoint;
    this.mcvPdfToText = mcvPdfToText;
    this.mcvPdfToWord = mcvPdfToWord;
    this.mcvPowerPointToPdf = mcvPowerPointToPdf;
    this.mcvTextToPdf = mcvTextToPdf;
    this.mcvWordToPdf = mcvWordToPdf;
    this.nsvPdfConverters = nsvPdfConverters;
    this.tbPdfConverter = tbPdfConverter;
  }

  /**
   * Returns the stored root, which is the same view as clPdfConverters.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and nothing is attached; the
   * caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static ActivityPdfConvertersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only so that layout params can be derived from it, then attaches the
   * view manually when asked. bind then runs on the new root, and its exception propagates if a
   * required view is absent.
   */
  @NonNull
  public static ActivityPdfConvertersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent; bind needs that root to cast it and search below it.
    View root = inflater.inflate(R.layout.activity_pdf_converters, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null because the
      // call is made on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves children in the order they appear below, which is alphabetical by field name, so when
   * several views are absent only the first in that order is reported. Example: with aciv_back
   * present and both aciv_excel_to_pdf and mcv_word_to_pdf absent, id holds aciv_excel_to_pdf when
   * the break happens, and only that name appears in the message.
   */
  @NonNull
  public static ActivityPdfConvertersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared error path after it,
    // while full success returns from inside, so the code after the block runs only on failure.
    // The label and the later local String share a name without clashing, because Java keeps
    // labels in a separate namespace.
    missingId: {
      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.aciv_excel_to_pdf;
      AppCompatImageView acivExcelToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivExcelToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_image_to_pdf;
      AppCompatImageView acivImageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivImageToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_excel;
      AppCompatImageView acivPdfToExcel = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToExcel == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_power_point;
      AppCompatImageView acivPdfToPowerPoint = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToPowerPoint == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_text;
      AppCompatImageView acivPdfToText = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToText == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_to_word;
      AppCompatImageView acivPdfToWord = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfToWord == null) {
        break missingId;
      }

      id = R.id.aciv_power_point_to_pdf;
      AppCompatImageView acivPowerPointToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivPowerPointToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_premium_excel_to_pdf;
      AppCompatImageView acivPremiumExcelToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumExcelToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_premium_pdf_to_excel;
      AppCompatImageView acivPremiumPdfToExcel = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumPdfToExcel == null) {
        break missingId;
      }

      id = R.id.aciv_premium_pdf_to_ppt;
      AppCompatImageView acivPremiumPdfToPpt = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumPdfToPpt == null) {
        break missingId;
      }

      id = R.id.aciv_premium_pdf_to_word;
      AppCompatImageView acivPremiumPdfToWord = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumPdfToWord == null) {
        break missingId;
      }

      id = R.id.aciv_premium_ppt_to_pdf;
      AppCompatImageView acivPremiumPptToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumPptToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_premium_word_to_pdf;
      AppCompatImageView acivPremiumWordToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivPremiumWordToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_text_to_pdf;
      AppCompatImageView acivTextToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivTextToPdf == null) {
        break missingId;
      }

      id = R.id.aciv_word_to_pdf;
      AppCompatImageView acivWordToPdf = ViewBindings.findChildViewById(rootView, id);
      if (acivWordToPdf == null) {
        break missingId;
      }

      id = R.id.cl_native_ad_pdf_converters;
      ConstraintLayout clNativeAdPdfConverters = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAdPdfConverters == null) {
        break missingId;
      }

      // The root is not searched for; it is the view passed in, cast directly. id is not updated
      // here, so a ClassCastException from this cast never goes through the missing-view message.
      ConstraintLayout clPdfConverters = (ConstraintLayout) rootView;

      id = R.id.fl_native_ad_pdf_converters;
      FrameLayout flNativeAdPdfConverters = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdPdfConverters == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.mcv_excel_to_pdf;
      MaterialCardView mcvExcelToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvExcelToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_image_to_pdf;
      MaterialCardView mcvImageToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvImageToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_excel;
      MaterialCardView mcvPdfToExcel = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToExcel == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_power_point;
      MaterialCardView mcvPdfToPowerPoint = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToPowerPoint == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_text;
      MaterialCardView mcvPdfToText = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToText == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_to_word;
      MaterialCardView mcvPdfToWord = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfToWord == null) {
        break missingId;
      }

      id = R.id.mcv_power_point_to_pdf;
      MaterialCardView mcvPowerPointToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvPowerPointToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_text_to_pdf;
      MaterialCardView mcvTextToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvTextToPdf == null) {
        break missingId;
      }

      id = R.id.mcv_word_to_pdf;
      MaterialCardView mcvWordToPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvWordToPdf == null) {
        break missingId;
      }

      id = R.id.nsv_pdf_converters;
      NestedScrollView nsvPdfConverters = ViewBindings.findChildViewById(rootView, id);
      if (nsvPdfConverters == null) {
        break missingId;
      }

      id = R.id.tb_pdf_converter;
      Toolbar tbPdfConverter = ViewBindings.findChildViewById(rootView, id);
      if (tbPdfConverter == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as clPdfConverters, so the private root and
      // the public field refer to one view.
      return new ActivityPdfConvertersBinding((ConstraintLayout) rootView, acivBack, acivExcelToPdf,
          acivImageToPdf, acivPdfToExcel, acivPdfToPowerPoint, acivPdfToText, acivPdfToWord,
          acivPowerPointToPdf, acivPremiumExcelToPdf, acivPremiumPdfToExcel, acivPremiumPdfToPpt,
          acivPremiumPdfToWord, acivPremiumPptToPdf, acivPremiumWordToPdf, acivTextToPdf,
          acivWordToPdf, clNativeAdPdfConverters, clPdfConverters, flNativeAdPdfConverters,
          linearLayoutCompat4, mcvExcelToPdf, mcvImageToPdf, mcvPdfToExcel, mcvPdfToPowerPoint,
          mcvPdfToText, mcvPdfToWord, mcvPowerPointToPdf, mcvTextToPdf, mcvWordToPdf,
          nsvPdfConverters, tbPdfConverter);
    }
    // Converts the numeric id left by the last lookup into its resource name, in
    // package:type/entry form, so the message names the view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing required view as a NullPointerException; callers of inflate or bind
    // receive it directly and get no binding back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
