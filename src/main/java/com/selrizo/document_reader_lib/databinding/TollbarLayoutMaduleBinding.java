/*
 * Binds the tollbar_layout_madule layout, a ConstraintLayout holding a back ImageView, two
 * TextViews, two more ImageViews and an AppCompatButton. Both inflate overloads build the tree and
 * call bind. bind resolves the six children by ID in the order they are declared as fields and
 * stops at the first absent one with an exception naming it. Every public field comes from a
 * direct child lookup, and the root is reachable only through getRoot.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

public final class TollbarLayoutMaduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView leftTextViewTollbar;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final ImageView pdfToolbarIv;

  @NonNull
  public final ImageView pdfUnSelectToolbarIv;

  /**
   * Typed as AppCompatButton, so the view under this ID must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatButton saveButton;

  private TollbarLayoutMaduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView leftTextViewTollbar,
      @NonNull TextView mainTitle, @NonNull ImageView pdfToolbarIv,
      @NonNull ImageView pdfUnSelectToolbarIv, @NonNull AppCompatButton saveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.leftTextViewTollbar = leftTextViewTollbar;
    this.mainTitle = mainTitle;
    this.pdfToolbarIv = pdfToolbarIv;
    this.pdfUnSelectToolbarIv = pdfUnSelectToolbarIv;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TollbarLayoutMaduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TollbarLayoutMaduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent supplies only
    // layout params here and the root is added by the explicit addView call that follows.
    View root = inflater.inflate(R.layout.tollbar_layout_madule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TollbarLayoutMaduleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit for all six lookups: any null breaks out with id
    // still holding the failed ID.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.leftTextViewTollbar;
      TextView leftTextViewTollbar = ViewBindings.findChildViewById(rootView, id);
      if (leftTextViewTollbar == null) {
        break missingId;
      }

      id = R.id.mainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.pdfToolbarIv;
      ImageView pdfToolbarIv = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolbarIv == null) {
        break missingId;
      }

      id = R.id.pdfUnSelectToolbarIv;
      ImageView pdfUnSelectToolbarIv = ViewBindings.findChildViewById(rootView, id);
      if (pdfUnSelectToolbarIv == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast happens only after all six children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-ID error.
      return new TollbarLayoutMaduleBinding((ConstraintLayout) rootView, backButton,
          leftTextViewTollbar, mainTitle, pdfToolbarIv, pdfUnSelectToolbarIv, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
