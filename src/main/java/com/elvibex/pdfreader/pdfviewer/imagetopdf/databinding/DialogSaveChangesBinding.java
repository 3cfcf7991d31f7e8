/*
 * Binds the dialog_save_changes layout: two buttons and the FrameLayout flNativeExit under a
 * LinearLayoutCompat root. It follows the same inflate-then-bind path as the other bindings. bind
 * looks up acb_no, acb_yes and fl_native_exit in that order and throws on the first one that is
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;

public final class DialogSaveChangesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton acbNo;

  @NonNull
  public final AppCompatButton acbYes;

  @NonNull
  public final FrameLayout flNativeExit;

  private DialogSaveChangesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton acbNo, @NonNull AppCompatButton acbYes,
      @NonNull FrameLayout flNativeExit) {
    this.rootView = rootView;
    this.acbNo = acbNo;
    this.acbYes = acbYes;
    this.flNativeExit = flNativeExit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the returned view is the layout root.
    // When the caller asked for attachment, it is added to parent afterwards.
    View root = inflater.inflate(R.layout.dialog_save_changes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveChangesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // acb_no and acb_yes are the same ids the permissions dialog uses. Lookups are scoped to
      // this rootView's children, so each dialog resolves only its own buttons.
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

      id = R.id.fl_native_exit;
      FrameLayout flNativeExit = ViewBindings.findChildViewById(rootView, id);
      if (flNativeExit == null) {
        break missingId;
      }

      // Reached only when all three views resolved. The cast requires the root to be a
      // LinearLayoutCompat.
      return new DialogSaveChangesBinding((LinearLayoutCompat) rootView, acbNo, acbYes,
          flNativeExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
