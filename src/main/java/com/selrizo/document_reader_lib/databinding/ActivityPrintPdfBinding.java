/*
 * Binds the activity_print_pdf layout, whose root is a RoundCornerFrameLay: inflate creates the
 * tree and bind gathers the custom toolbar frame, bottom layout, save button, included header,
 * progress bar and WebView into a new instance. The header is an include, so it is found as a
 * plain View and wrapped in a LayoutHeaderBinding. The root view fills both rootView and
 * activityRoot. bind checks children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;
import com.selrizo.document_reader_lib.manageui.CustomButton;
import com.selrizo.document_reader_lib.manageui.CustomFrameLayout;
import com.selrizo.document_reader_lib.manageui.RoundCornerFrameLay;

/**
 * A view binding class for the activity_print_pdf layout.
 */
public final class ActivityPrintPdfBinding implements ViewBinding {
	@NonNull
	private final com.selrizo.document_reader_lib.manageui.RoundCornerFrameLay rootView;
	
	/**
	 * Same instance as rootView; both come from the single root cast in bind.
	 */
	@NonNull
	public final com.selrizo.document_reader_lib.manageui.RoundCornerFrameLay activityRoot;
	
	@NonNull
	public final com.selrizo.document_reader_lib.manageui.CustomFrameLayout appToolbar;
	
	@NonNull
	public final android.widget.LinearLayout bottomLayout;
	
	@NonNull
	public final com.selrizo.document_reader_lib.manageui.CustomButton btnSaveAsPDF;
	
	/**
	 * Nested binding for the included header; reach its views through this object.
	 */
	@NonNull
	public final LayoutHeaderBinding header;
	
	@NonNull
	public final android.widget.ProgressBar progressBar;
	
	@NonNull
	public final android.webkit.WebView webView;
	
	private ActivityPrintPdfBinding(@NonNull RoundCornerFrameLay rootView, @NonNull RoundCornerFrameLay activityRoot, @NonNull CustomFrameLayout appToolbar, @NonNull LinearLayout bottomLayout, @NonNull CustomButton btnSaveAsPDF, @NonNull LayoutHeaderBinding header, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
		this.rootView = rootView;
		this.activityRoot = activityRoot;
		this.appToolbar = appToolbar;
		this.bottomLayout = bottomLayout;
		this.btnSaveAsPDF = btnSaveAsPDF;
		this.header = header;
		this.progressBar = progressBar;
		this.webView = webView;
	}
	
	@NonNull
	@Override
	public com.selrizo.document_reader_lib.manageui.RoundCornerFrameLay getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent: the tree stays detached and gets no parent-derived layout params.
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static ActivityPrintPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false here; the parent only supplies layout params, and the explicit
		// addView below does the attaching, so attachToParent true needs a non-null parent.
		final View root = inflater.inflate(R.layout.activity_print_pdf, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link ActivityPrintPdfBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static ActivityPrintPdfBinding bind(@NonNull View view) {
		int id;
		missingId: {
			// Cast first, so a root of another type throws ClassCastException before any child is
			// checked.
			final RoundCornerFrameLay root = (RoundCornerFrameLay) view;
			
			id = R.id.appToolbar;
			com.selrizo.document_reader_lib.manageui.CustomFrameLayout appToolbar = ViewBindings.findChildViewById(view, id);
			if (appToolbar == null)
				break missingId;
			
			id = R.id.bottomLayout;
			android.widget.LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
			if (bottomLayout == null)
				break missingId;
			
			id = R.id.btnSaveAsPDF;
			com.selrizo.document_reader_lib.manageui.CustomButton btnSaveAsPDF = ViewBindings.findChildViewById(view, id);
			if (btnSaveAsPDF == null)
				break missingId;
			
			id = R.id.header;
			View header = ViewBindings.findChildViewById(view, id);
			if (header == null)
				break missingId;
			// The nested header binding is created right after the include is found, before the
			// progress bar and WebView are looked up.
			final LayoutHeaderBinding binding_header = LayoutHeaderBinding.bind(header);
			
			// The layout id progress_bar maps to the field progressBar; lookups use the resource
			// id, not the field name.
			id = R.id.progress_bar;
			android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
			if (progressBar == null)
				break missingId;
			
			id = R.id.webView;
			android.webkit.WebView webView = ViewBindings.findChildViewById(view, id);
			if (webView == null)
				break missingId;
			
			return new ActivityPrintPdfBinding(root, root, appToolbar, bottomLayout, btnSaveAsPDF, binding_header, progressBar, webView);
		}
		
		// id still holds the failed lookup, so the message names that resource by its full
		// package:type/entry name.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
