/*
 * Gives typed access to the views of the activity_languages layout, which are one button, two ad
 * containers, a list, a toolbar and the root. Both inflate overloads build the view tree and pass
 * the root to bind. bind looks up five children by id and uses the root cast to LinearLayoutCompat
 * as the sixth field. The first child that cannot be found aborts construction with a
 * NullPointerException carrying that id's resource name. Callers get either a fully populated
 * instance or an exception, never a partial binding.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class ActivityLanguagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbApply;

  @NonNull
  public final ConstraintLayout clNativeAdLanguage;

  @NonNull
  public final FrameLayout flNativeAdLanguage;

  @NonNull
  public final LinearLayoutCompat llcLanguages;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final Toolbar tbHome;

  private ActivityLanguagesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbApply, @NonNull ConstraintLayout clNativeAdLanguage,
      @NonNull FrameLayout flNativeAdLanguage, @NonNull LinearLayoutCompat llcLanguages,
      @NonNull RecyclerView rvLanguages, @NonNull Toolbar tbHome) {
    this.rootView = rootView;
    this.acbApply = acbApply;
    this.clNativeAdLanguage = clNativeAdLanguage;
    this.flNativeAdLanguage = flNativeAdLanguage;
    this.llcLanguages = llcLanguages;
    this.rvLanguages = rvLanguages;
    this.tbHome = tbHome;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload creates a detached root with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is never attached twice. The
    // parent only shapes the layout parameters, and addView attaches it when asked. With a null
    // parent, attachToParent must be false, or addView throws.
    View root = inflater.inflate(R.layout.activity_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so after a break id names the child that was not
      // found.
      id = R.id.acb_apply;
      AppCompatButton acbApply = ViewBindings.findChildViewById(rootView, id);
      if (acbApply == null) {
        break missingId;
      }

      id = R.id.cl_native_ad_language;
      ConstraintLayout clNativeAdLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAdLanguage == null) {
        break missingId;
      }

      id = R.id.fl_native_ad_language;
      FrameLayout flNativeAdLanguage = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdLanguage == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root of another type throws ClassCastException here,
      // before rv_languages and tb_home are checked, so their absence would go unreported.
      LinearLayoutCompat llcLanguages = (LinearLayoutCompat) rootView;

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.tb_home;
      Toolbar tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      // This runs only after all five lookups have returned non-null views.
      return new ActivityLanguagesBinding((LinearLayoutCompat) rootView, acbApply,
          clNativeAdLanguage, flNativeAdLanguage, llcLanguages, rvLanguages, tbHome);
    }
    // This turns the numeric id into its resource name for the message, for example the name for
    // tb_home when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
