/*
 * Binds the activity_view_rtf layout: inflate creates a RelativeLayout tree and bind fetches the
 * header text, back, print and share images, a progress bar and a WebView, then stores them in a
 * new instance. The same root object fills rootView and activityRoot. Children are checked in a
 * fixed order, and the first one missing ends binding with a NullPointerException naming its id,
 * so callers never get a partly filled binding.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

/**
 * A view binding class for the activity_view_rtf layout.
 */
public final class ActivityViewRtfBinding implements ViewBinding {
	/**
	 * Returned by getRoot; same object as activityRoot.
	 */
	@NonNull
	private final android.widget.RelativeLayout rootView;
	
	@NonNull
	public final android.widget.RelativeLayout activityRoot;
	
	@NonNull
	public final android.widget.TextView headerTitleText;
	
	@NonNull
	public final android.widget.ImageView imgBack;
	
	@NonNull
	public final android.widget.ImageView imgPrint;
	
	@NonNull
	public final android.widget.ImageView imgShare;
	
	@NonNull
	public final android.widget.ProgressBar progressBar;
	
	/**
	 * Required like the others: bind throws if the layout has no webView id.
	 */
	@NonNull
	public final android.webkit.WebView webView;
	
	private ActivityViewRtfBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityRoot, @NonNull TextView headerTitleText, @NonNull ImageView imgBack, @NonNull ImageView imgPrint, @NonNull ImageView imgShare, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
		this.rootView = rootView;
		this.activityRoot = activityRoot;
		this.headerTitleText = headerTitleText;
		this.imgBack = imgBack;
		this.imgPrint = imgPrint;
		this.imgShare = imgShare;
		this.progressBar = progressBar;
		this.webView = webView;
	}
	
	@NonNull
	@Override
	public android.widget.RelativeLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityViewRtfBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, leaving the view detached for the caller to place.
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static ActivityViewRtfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false the parent only shapes the layout params; addView below attaches
		// it, so attachToParent true requires a non-null parent.
		final View root = inflater.inflate(R.layout.activity_view_rtf, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link ActivityViewRtfBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static ActivityViewRtfBinding bind(@NonNull View view) {
		// Set before every lookup; after a break it still names the child that was not found.
		int id;
		missingId: {
			// The cast runs first, so a root of the wrong type throws ClassCastException before
			// any child is checked.
			final RelativeLayout root = (RelativeLayout) view;
			
			id = R.id.header_title_text;
			android.widget.TextView headerTitleText = ViewBindings.findChildViewById(view, id);
			if (headerTitleText == null)
				break missingId;
			
			id = R.id.img_back;
			android.widget.ImageView imgBack = ViewBindings.findChildViewById(view, id);
			if (imgBack == null)
				break missingId;
			
			id = R.id.img_print;
			android.widget.ImageView imgPrint = ViewBindings.findChildViewById(view, id);
			if (imgPrint == null)
				break missingId;
			
			id = R.id.img_share;
			android.widget.ImageView imgShare = ViewBindings.findChildViewById(view, id);
			if (imgShare == null)
				break missingId;
			
			id = R.id.progressBar;
			android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
			if (progressBar == null)
				break missingId;
			
			id = R.id.webView;
			android.webkit.WebView webView = ViewBindings.findChildViewById(view, id);
			if (webView == null)
				break missingId;
			
			// root is passed twice, for rootView and activityRoot.
			return new ActivityViewRtfBinding(root, root, headerTitleText, imgBack, imgPrint, imgShare, progressBar, webView);
		}
		
		// Builds the message from the full resource name of the failed id.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
