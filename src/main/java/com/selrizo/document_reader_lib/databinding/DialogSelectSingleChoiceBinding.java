/*
 * Binds the dialog_select_single_choice layout, which consists of a single CheckedTextView with no
 * children. Both inflate paths end in bind, and bind has no ID lookups: it only casts the given
 * view.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrizo.document_reader_lib.R;

public final class DialogSelectSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same view as rootView; the root itself is exposed under this name, so its checked state and
   * text are set on it directly.
   */
  @NonNull
  public final CheckedTextView text1;

  private DialogSelectSingleChoiceBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a CheckedTextView fails here with ClassCastException rather than the
    // missing-ID exception the other bindings use.
    CheckedTextView text1 = (CheckedTextView) rootView;
    return new DialogSelectSingleChoiceBinding((CheckedTextView) rootView, text1);
  }
}
