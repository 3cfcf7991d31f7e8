/*
 * Binds the views of the activity_file_details layout to typed fields for an activity screen.
 * inflate builds the view tree and passes it to bind, which looks up each required child by id.
 * bind either returns a binding holding every view or throws, naming the first view it could not
 * find. The root view also serves as llcFileDetails, so getRoot() and that field are the same
 * object.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityFileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView actvDate;

  @NonNull
  public final AppCompatTextView actvDone;

  @NonNull
  public final AppCompatTextView actvName;

  @NonNull
  public final AppCompatTextView actvPath;

  @NonNull
  public final AppCompatTextView actvSize;

  @NonNull
  public final LinearLayoutCompat llcFileDetails;

  @NonNull
  public final Toolbar tbHome;

  private ActivityFileDetailsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView actvDate, @NonNull AppCompatTextView actvDone,
      @NonNull AppCompatTextView actvName, @NonNull AppCompatTextView actvPath,
      @NonNull AppCompatTextView actvSize, @NonNull LinearLayoutCompat llcFileDetails,
      @NonNull Toolbar tbHome) {
    this.rootView = rootView;
    this.actvDate = actvDate;
    this.actvDone = actvDone;
    this.actvName = actvName;
    this.actvPath = actvPath;
    this.actvSize = actvSize;
    this.llcFileDetails = llcFileDetails;
    this.tbHome = tbHome;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree gets no layout params from a container and is left
    // detached for the caller to place, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params, and attaching happens separately below.
    // This means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still set to the view that was not found,
    // while falling off the end never happens because the block returns. Lookups run in a fixed
    // order, so if actv_date and actv_name are both absent, only actv_date is reported.
    missingId: {
      id = R.id.actv_date;
      AppCompatTextView actvDate = ViewBindings.findChildViewById(rootView, id);
      if (actvDate == null) {
        break missingId;
      }

      id = R.id.actv_done;
      AppCompatTextView actvDone = ViewBindings.findChildViewById(rootView, id);
      if (actvDone == null) {
        break missingId;
      }

      id = R.id.actv_name;
      AppCompatTextView actvName = ViewBindings.findChildViewById(rootView, id);
      if (actvName == null) {
        break missingId;
      }

      id = R.id.actv_path;
      AppCompatTextView actvPath = ViewBindings.findChildViewById(rootView, id);
      if (actvPath == null) {
        break missingId;
      }

      id = R.id.actv_size;
      AppCompatTextView actvSize = ViewBindings.findChildViewById(rootView, id);
      if (actvSize == null) {
        break missingId;
      }

      // The root is itself the llcFileDetails view, so it is cast rather than searched for. A root
      // of any other class fails here with ClassCastException.
      LinearLayoutCompat llcFileDetails = (LinearLayoutCompat) rootView;

      id = R.id.tb_home;
      Toolbar tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      return new ActivityFileDetailsBinding((LinearLayoutCompat) rootView, actvDate, actvDone,
          actvName, actvPath, actvSize, llcFileDetails, tbHome);
    }
    // The int id is turned into its full resource name, of the form package:id/actv_path, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
