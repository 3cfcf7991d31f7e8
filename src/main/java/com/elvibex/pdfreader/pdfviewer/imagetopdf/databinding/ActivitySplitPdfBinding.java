/*
 * Binds the views of the activity_split_pdf layout to typed final fields, so callers can reach
 * them without their own lookups. Both inflate overloads build the layout and pass its top view to
 * bind. bind finds each required child by id in a fixed order and hands them all to the private
 * constructor. If a child is missing, bind stops at the first absent id and throws
 * NullPointerException naming it, so a returned object has every field set. The top view fills
 * both the private root and llcSplitPdf, so those two are the same object.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivitySplitPdfBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it, so a view of any other type fails
   * with ClassCastException.
   */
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
  public final LinearLayoutCompat llcLoading;

  /**
   * Same object as the root, taken by cast instead of by an id lookup.
   */
  @NonNull
  public final LinearLayoutCompat llcSplitPdf;

  @NonNull
  public final ProgressBar pbLoadingPages;

  @NonNull
  public final RecyclerView rvPages;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySplitPdfBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbContinue, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatTextView actvError, @NonNull AppCompatTextView actvTitle,
      @NonNull LinearLayoutCompat llcLoading, @NonNull LinearLayoutCompat llcSplitPdf,
      @NonNull ProgressBar pbLoadingPages, @NonNull RecyclerView rvPages) {
    this.rootView = rootView;
    this.acbContinue = acbContinue;
    this.acivBack = acivBack;
    this.actvError = actvError;
    this.actvTitle = actvTitle;
    this.llcLoading = llcLoading;
    this.llcSplitPdf = llcSplitPdf;
    this.pbLoadingPages = pbLoadingPages;
    this.rvPages = rvPages;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivitySplitPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attachToRoot false so that it returns the layout's own top view,
   * not parent; parent still supplies layout parameters. Attaching is done by hand afterwards, so
   * with attachToParent true a null parent makes addView throw.
   */
  @NonNull
  public static ActivitySplitPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_split_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplitPdfBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the failed id. For example,
    // if acb_continue is found but aciv_back is not, the message names aciv_back.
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

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      // The lookups search below rootView, so the root cannot be found by id and is cast instead.
      LinearLayoutCompat llcSplitPdf = (LinearLayoutCompat) rootView;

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

      return new ActivitySplitPdfBinding((LinearLayoutCompat) rootView, acbContinue, acivBack,
          actvError, actvTitle, llcLoading, llcSplitPdf, pbLoadingPages, rvPages);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
