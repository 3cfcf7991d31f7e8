/*
 * Wraps the dialog_rename layout, binding its acbCancel and acbOkay buttons, a title text and the
 * TextInputLayout tilName. Instances come from inflate, which inflates dialog_rename and passes
 * the result to bind, or from bind on an existing view. bind checks four children in a fixed order
 * and builds the binding only when all are found. Otherwise it throws, naming the first missing
 * one.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbCancel;

  @NonNull
  public final AppCompatButton acbOkay;

  @NonNull
  public final AppCompatTextView actvTitle;

  /**
   * Held as the TextInputLayout container itself, so code working with the typed name goes through
   * this layout rather than a separate field.
   */
  @NonNull
  public final TextInputLayout tilName;

  private DialogRenameBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbCancel, @NonNull AppCompatButton acbOkay,
      @NonNull AppCompatTextView actvTitle, @NonNull TextInputLayout tilName) {
    this.rootView = rootView;
    this.acbCancel = acbCancel;
    this.acbOkay = acbOkay;
    this.actvTitle = actvTitle;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is created unattached and without
    // parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acb_cancel;
      AppCompatButton acbCancel = ViewBindings.findChildViewById(rootView, id);
      if (acbCancel == null) {
        break missingId;
      }

      id = R.id.acb_okay;
      AppCompatButton acbOkay = ViewBindings.findChildViewById(rootView, id);
      if (acbOkay == null) {
        break missingId;
      }

      id = R.id.actv_title;
      AppCompatTextView actvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actvTitle == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type fails here
      // with a ClassCastException, after all four lookups have passed.
      return new DialogRenameBinding((LinearLayoutCompat) rootView, acbCancel, acbOkay, actvTitle,
          tilName);
    }
    // Reached only by a break, with id holding whichever lookup failed. For example, it is
    // R.id.actv_title when both buttons were found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
