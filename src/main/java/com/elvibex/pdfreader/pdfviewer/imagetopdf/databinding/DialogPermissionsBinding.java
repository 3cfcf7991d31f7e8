/*
 * Wraps the dialog_permissions layout and exposes its two buttons and message text as typed
 * fields. inflate inflates the layout and hands the root to bind, and bind can also be called on a
 * view inflated elsewhere. bind resolves every child before building the object, so an instance
 * exists only when all its fields are non-null.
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

public final class DialogPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbNo;

  @NonNull
  public final AppCompatButton acbYes;

  @NonNull
  public final AppCompatTextView actvMessage;

  private DialogPermissionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbNo, @NonNull AppCompatButton acbYes,
      @NonNull AppCompatTextView actvMessage) {
    this.rootView = rootView;
    this.acbNo = acbNo;
    this.acbYes = acbYes;
    this.actvMessage = actvMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the layout root, which bind needs,
    // rather than the parent. The parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing
    // resource, so the exception below names the first absent child in lookup order.
    missingId: {
      id = R.id.acb_no;
      AppCompatButton acbNo = ViewBindings.findChildViewById(rootView, id);
      if (acbNo == null) {
        break missingId;
      }

      id = R.id.acb_yes;
      AppCompatButton acbYes = ViewBindings.findChildViewById(rootView, id);
      if (acbYes == null) {
        break missingId;
      }

      id = R.id.actv_message;
      AppCompatTextView actvMessage = ViewBindings.findChildViewById(rootView, id);
      if (actvMessage == null) {
        break missingId;
      }

      return new DialogPermissionsBinding((LinearLayoutCompat) rootView, acbNo, acbYes, actvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
