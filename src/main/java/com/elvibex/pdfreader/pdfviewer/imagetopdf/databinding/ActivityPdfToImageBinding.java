/*
 * Binds the activity_pdf_to_image layout, whose root is a LinearLayoutCompat, to typed references
 * to its continue button, back icon, title and error texts, select-all checkbox, loading container
 * with its progress bar, and the pages RecyclerView. inflate builds the view tree and passes its
 * root to bind. bind resolves each child in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so no field of a returned binding is null.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityPdfToImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbContinue;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvError;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  /**
   * This is the same object as rootView. bind casts the root into it rather than searching, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayoutCompat llcPdfToImage;

  @NonNull
  public final ProgressBar pbLoadingPages;

  @NonNull
  public final RecyclerView rvPages;

  /**
   * Private and reached only from bind after every lookup has succeeded. The argument list there
   * must keep this parameter order, because the two AppCompatTextView parameters, or the two
   * LinearLayoutCompat ones, could be swapped without a compile error.
   */
  private ActivityPdfToImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbContinue, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatTextView actvError, @NonNull AppCompatTextView actvTitle,
      @NonNull CheckBox cbSelectAll, @NonNull LinearLayoutCompat llcLoading,
      @NonNull LinearLayoutCompat llcPdfToImage, @NonNull ProgressBar pbLoadingPages,
      @NonNull RecyclerView rvPages) {
    this.rootView = rootView;
    this.acbContinue = acbContinue;
    this.acivBack = acivBack;
    this.actvError = actvError;
    this.actvTitle = actvTitle;
    this.cbSelectAll = cbSelectAll;
    this.llcLoading = llcLoading;
    this.llcPdfToImage = llcPdfToImage;
    this.pbLoadingPages = pbLoadingPages;
    this.rvPages = rvPages;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfToImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind can cast.
    // parent only contributes layout params, and attaching happens on the next lines if requested.
    View root = inflater.inflate(R.layout.activity_pdf_to_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from acb_continue to rv_pages. If, say, actv_error and rv_pages are both absent,
   * id still holds actv_error when the block is left, and only that name is reported.
   */
  @NonNull
  public static ActivityPdfToImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.acb_continue;
      AppCompatButton acbContinue = ViewBindings.findChildViewById(rootView, id);
      if (acbContinue == null) {
        break missingId;
      }

      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
        break missingId;
      }

      id = R.id.actv_error;
      AppCompatTextView actvError = ViewBindings.findChildViewById(rootView, id);
      if (actvError == null) {
        break missingId;
      }

      id = R.id.actv_title;
      AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actvTitle == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      // No lookup is done and id is not updated here, because the root itself fills this field. A
      // root of another type therefore fails with a ClassCastException, not the missing-view
      // message.
      LinearLayoutCompat llcPdfToImage = (LinearLayoutCompat) rootView;

      id = R.id.pb_loading_pages;
      ProgressBar pbLoadingPages = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadingPages == null) {
        break missingId;
      }

      id = R.id.rv_pages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      return new ActivityPdfToImageBinding((LinearLayoutCompat) rootView, acbContinue, acivBack,
          actvError, actvTitle, cbSelectAll, llcLoading, llcPdfToImage, pbLoadingPages, rvPages);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
