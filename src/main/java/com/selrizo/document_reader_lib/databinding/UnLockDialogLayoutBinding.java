/*
 * Binds the un_lock_dialog_layout layout, a ConstraintLayout that holds a constraint Barrier, two
 * AppCompat buttons, an EditText, a second ConstraintLayout, an ImageView and a TextView. The
 * inflate overloads produce the view tree and pass it to bind. bind resolves seven children by ID,
 * then either returns a binding holding them all or throws naming the first absent one.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

public final class UnLockDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier is a layout helper that draws nothing, yet it is exposed alongside the real
   * widgets because bind requires its ID to be present.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatButton cancelButton;

  /**
   * Typed as EditText, so callers can read and set its text input through this field.
   */
  @NonNull
  public final EditText confirmTv;

  /**
   * Looked up by ID like the other children, so it is a descendant distinct from the root
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout editTextLayout;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView mainTv;

  @NonNull
  public final AppCompatButton okButton;

  private UnLockDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull AppCompatButton cancelButton,
      @NonNull EditText confirmTv, @NonNull ConstraintLayout editTextLayout,
      @NonNull ImageView lockIv, @NonNull TextView mainTv, @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.cancelButton = cancelButton;
    this.confirmTv = confirmTv;
    this.editTextLayout = editTextLayout;
    this.lockIv = lockIv;
    this.mainTv = mainTv;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnLockDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.un_lock_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnLockDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each reassigns id first; the first null breaks out, and any
    // views already found are discarded.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      EditText confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.editTextLayout;
      ConstraintLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      id = R.id.lockIv;
      ImageView lockIv = ViewBindings.findChildViewById(rootView, id);
      if (lockIv == null) {
        break missingId;
      }

      id = R.id.mainTv;
      TextView mainTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTv == null) {
        break missingId;
      }

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // All seven children are non-null here, matching the NonNull annotations on the fields.
      return new UnLockDialogLayoutBinding((ConstraintLayout) rootView, barrier1, cancelButton,
          confirmTv, editTextLayout, lockIv, mainTv, okButton);
    }
    // For example, a layout without okButton passes the first six lookups and then reaches here
    // with id equal to R.id.okButton, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
