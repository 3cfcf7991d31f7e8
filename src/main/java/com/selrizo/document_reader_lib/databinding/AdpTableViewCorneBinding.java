/*
 * Wraps the inflated adp_table_view_corne layout, whose root is a RelativeLayout with no child
 * views looked up by ID. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an existing view straight to bind.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrizo.document_reader_lib.R;

public final class AdpTableViewCorneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AdpTableViewCorneBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpTableViewCorneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpTableViewCorneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater lets parent supply layout params for the root without
    // attaching it; attachment happens only in the explicit addView step below.
    View root = inflater.inflate(R.layout.adp_table_view_corne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpTableViewCorneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdpTableViewCorneBinding((RelativeLayout) rootView);
  }
}
