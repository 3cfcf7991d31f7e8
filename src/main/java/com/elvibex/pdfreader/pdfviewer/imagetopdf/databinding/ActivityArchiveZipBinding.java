/*
 * Binds the activity_archive_zip layout to typed fields so callers reach its views without their
 * own lookups. Either inflate overload inflates the layout and passes the root to bind, or bind
 * can be called on a tree already inflated. bind finds each required child by ID and builds the
 * instance only when all of them are present.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

public final class ActivityArchiveZipBinding implements ViewBinding {
  /**
   * The same object as llcArchiveZip. bind casts the root to LinearLayoutCompat, so the layout's
   * top element must have that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbZip;

  @NonNull
  public final AppCompatImageView acivBack;

  @NonNull
  public final AppCompatTextView actvTitle;

  @NonNull
  public final CheckBox cbSelectAll;

  @NonNull
  public final LinearLayoutCompat llcArchiveZip;

  @NonNull
  public final LinearLayoutCompat llcEmpty;

  @NonNull
  public final LinearLayoutCompat llcLoading;

  @NonNull
  public final RecyclerView rvFiles;

  private ActivityArchiveZipBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbZip, @NonNull AppCompatImageView acivBack,
      @NonNull AppCompatTextView actvTitle, @NonNull CheckBox cbSelectAll,
      @NonNull LinearLayoutCompat llcArchiveZip, @NonNull LinearLayoutCompat llcEmpty,
      @NonNull LinearLayoutCompat llcLoading, @NonNull RecyclerView rvFiles) {
    this.rootView = rootView;
    this.acbZip = acbZip;
    this.acivBack = acivBack;
    this.actvTitle = actvTitle;
    this.cbSelectAll = cbSelectAll;
    this.llcArchiveZip = llcArchiveZip;
    this.llcEmpty = llcEmpty;
    this.llcLoading = llcLoading;
    this.rvFiles = rvFiles;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArchiveZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArchiveZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means parent only supplies layout params, and the call
    // returns the layout root rather than parent. Attaching is done by hand below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_archive_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArchiveZipBinding bind(@NonNull View rootView) {
    // Holds the ID of the latest lookup, so the exception after a break names the missing view.
    int id;
    // Lookups run in a fixed order and the first null leaves the block, so only the first missing
    // view is reported: if aciv_back is absent, id is R.id.aciv_back at the break and the later
    // views go unchecked.
    missingId: {
      id = R.id.acb_zip;
      AppCompatButton acbZip = ViewBindings.findChildViewById(rootView, id);
      if (acbZip == null) {
        break missingId;
      }

      id = R.id.aciv_back;
      AppCompatImageView acivBack = ViewBindings.findChildViewById(rootView, id);
      if (acivBack == null) {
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

      // The root is taken as is, with no lookup and no change to id; a root of another type throws
      // ClassCastException instead of the missing-view error.
      LinearLayoutCompat llcArchiveZip = (LinearLayoutCompat) rootView;

      id = R.id.llc_empty;
      LinearLayoutCompat llcEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llcEmpty == null) {
        break missingId;
      }

      id = R.id.llc_loading;
      LinearLayoutCompat llcLoading = ViewBindings.findChildViewById(rootView, id);
      if (llcLoading == null) {
        break missingId;
      }

      id = R.id.rv_files;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvFiles == null) {
        break missingId;
      }

      return new ActivityArchiveZipBinding((LinearLayoutCompat) rootView, acbZip, acivBack,
          actvTitle, cbSelectAll, llcArchiveZip, llcEmpty, llcLoading, rvFiles);
    }
    // Reached only by a break; the numeric id is turned into its resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
