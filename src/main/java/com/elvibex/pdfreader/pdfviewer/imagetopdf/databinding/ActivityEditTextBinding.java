/*
 * Binds the activity_edit_text layout to typed fields: a button, an AppCompatEditText, three image
 * views, a text view, a ConstraintLayout and a FrameLayout child, and the root. inflate inflates
 * the layout and passes its root to bind. bind checks eight children by ID in a fixed order, takes
 * the root for llcEditText last, and only then calls the private constructor. A missing child ends
 * in a NullPointerException that names it.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityEditTextBinding implements ViewBinding {
  /**
   * The same object as llcEditText. Because it is typed LinearLayoutCompat, the layout's root
   * element must be one for bind's casts to succeed.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbSaveChanges;

  @NonNull
  public final AppCompatEditText acetEdit;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatImageView acivMore;

  @NonNull
  public final AppCompatImageView acivShare;

  @NonNull
  public final AppCompatTextView actvFileName;

  @NonNull
  public final ConstraintLayout clCollapsibleBannerEditText;

  @NonNull
  public final FrameLayout flCollapsibleBannerEditText;

  /**
   * Set from the root itself rather than from an ID lookup.
   */
  @NonNull
  public final LinearLayoutCompat llcEditText;

  /**
   * Reached only from bind, once all eight lookups have returned non-null views.
   */
  private ActivityEditTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbSaveChanges, @NonNull AppCompatEditText acetEdit,
      @NonNull AppCompatImageView acivBack, @NonNull AppCompatImageView acivMore,
      @NonNull AppCompatImageView acivShare, @NonNull AppCompatTextView actvFileName,
      @NonNull ConstraintLayout clCollapsibleBannerEditText,
      @NonNull FrameLayout flCollapsibleBannerEditText,
      @NonNull LinearLayoutCompat llcEditText) {
    this.rootView = rootView;
    this.acbSaveChanges = acbSaveChanges;
    this.acetEdit = acetEdit;
    this.acivBack = acivBack;
    this.acivMore = acivMore;
    this.acivShare = acivShare;
    this.actvFileName = actvFileName;
    this.clCollapsibleBannerEditText = clCollapsibleBannerEditText;
    this.flCollapsibleBannerEditText = flCollapsibleBannerEditText;
    this.llcEditText = llcEditText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params without adding
    // it, and makes inflate return the root, which bind needs.
    View root = inflater.inflate(R.layout.activity_edit_text, parent, false);
    // Adding the view by hand keeps the returned binding tied to the layout root; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // Records each ID just before its lookup, so the throw below can report which one failed.
    int id;
    // The first missing ID ends the block: with acet_edit absent, id is R.id.acet_edit at the
    // break and the six later lookups never run.
    missingId: {
      id = R.id.acb_save_changes;
      AppCompatButton acbSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (acbSaveChanges == null) {
        break missingId;
      }

      id = R.id.acet_edit;
      AppCompatEditText acetEdit = ViewBindings.findChildViewById(rootView, id);
      if (acetEdit == null) {
        break missingId;
      }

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

      id = R.id.actv_file_name;
      AppCompatTextView actvFileName = ViewBindings.findChildViewById(rootView, id);
      if (actvFileName == null) {
        break missingId;
      }

      id = R.id.cl_collapsible_banner_edit_text;
      ConstraintLayout clCollapsibleBannerEditText = ViewBindings.findChildViewById(rootView, id);
      if (clCollapsibleBannerEditText == null) {
        break missingId;
      }

      id = R.id.fl_collapsible_banner_edit_text;
      FrameLayout flCollapsibleBannerEditText = ViewBindings.findChildViewById(rootView, id);
      if (flCollapsibleBannerEditText == null) {
        break missingId;
      }

      // This is taken after all lookups, so a missing child is reported before the root type is
      // ever checked; a root of another type throws ClassCastException.
      LinearLayoutCompat llcEditText = (LinearLayoutCompat) rootView;

      return new ActivityEditTextBinding((LinearLayoutCompat) rootView, acbSaveChanges, acetEdit,
          acivBack, acivMore, acivShare, actvFileName, clCollapsibleBannerEditText,
          flCollapsibleBannerEditText, llcEditText);
    }
    // getResourceName converts the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
