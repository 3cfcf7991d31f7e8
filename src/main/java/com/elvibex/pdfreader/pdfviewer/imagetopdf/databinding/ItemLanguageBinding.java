/*
 * Binds one row of the language list: a MaterialCardView root holding the text view actvLanguage
 * and the RadioButton rbLanguage. inflate delegates to bind. bind resolves actv_language and then
 * rb_language, and throws naming whichever is missing first.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemLanguageBinding implements ViewBinding {
  /**
   * The card is the root, so getRoot returns the MaterialCardView itself and callers can use card
   * methods without casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView actvLanguage;

  @NonNull
  public final RadioButton rbLanguage;

  private ItemLanguageBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView actvLanguage, @NonNull RadioButton rbLanguage) {
    this.rootView = rootView;
    this.actvLanguage = actvLanguage;
    this.rbLanguage = rbLanguage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the card take the parent's layout parameters
    // while leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actv_language;
      AppCompatTextView actvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (actvLanguage == null) {
        break missingId;
      }

      id = R.id.rb_language;
      RadioButton rbLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rbLanguage == null) {
        break missingId;
      }

      // The root cast requires item_language to have a MaterialCardView at its top level.
      return new ItemLanguageBinding((MaterialCardView) rootView, actvLanguage, rbLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
