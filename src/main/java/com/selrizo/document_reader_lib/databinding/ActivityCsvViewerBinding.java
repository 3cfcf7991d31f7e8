/*
 * Binds the activity_csv_viewer layout: inflate creates the view tree and hands it to bind, which
 * looks up each required child by id and stores it in a final field of a new instance. The root
 * RelativeLayout is kept twice, as rootView for getRoot and as activityRoot, so both refer to the
 * same object. A missing child stops binding with a NullPointerException naming that resource, so
 * no partly filled binding is returned.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;
import com.selrizo.document_reader_lib.widgets.tableview.TableView;

/**
 * A view binding class for the activity_csv_viewer layout.
 */
public final class ActivityCsvViewerBinding implements ViewBinding {
	@NonNull
	private final android.widget.RelativeLayout rootView;
	
	@NonNull
	public final android.widget.RelativeLayout activityRoot;
	
	@NonNull
	public final android.widget.TextView headerTitleText;
	
	@NonNull
	public final android.widget.ImageView imgBack;
	
	@NonNull
	public final android.widget.ImageView imgOption;
	
	@NonNull
	public final com.selrizo.document_reader_lib.widgets.tableview.TableView tableview;
	
	private ActivityCsvViewerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityRoot, @NonNull TextView headerTitleText, @NonNull ImageView imgBack, @NonNull ImageView imgOption, @NonNull TableView tableview) {
		this.rootView = rootView;
		this.activityRoot = activityRoot;
		this.headerTitleText = headerTitleText;
		this.imgBack = imgBack;
		this.imgOption = imgOption;
		this.tableview = tableview;
	}
	
	@NonNull
	@Override
	public android.widget.RelativeLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityCsvViewerBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the view is left detached and its layout params are not
		// taken from any container.
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static ActivityCsvViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is given only so the inflater can build layout params for it; attaching is
		// done separately below, which requires a non-null parent when attachToParent is true.
		final View root = inflater.inflate(R.layout.activity_csv_viewer, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link ActivityCsvViewerBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static ActivityCsvViewerBinding bind(@NonNull View view) {
		// Holds the id of the lookup in progress, so after a break it names the first child that
		// was not found.
		int id;
		missingId: {
			// The cast runs before any lookup, so a root of another type fails with
			// ClassCastException rather than with the missing-view error.
			final RelativeLayout root = (RelativeLayout) view;
			
			id = R.id.header_title_text;
			android.widget.TextView headerTitleText = ViewBindings.findChildViewById(view, id);
			if (headerTitleText == null)
				break missingId;
			
			id = R.id.img_back;
			android.widget.ImageView imgBack = ViewBindings.findChildViewById(view, id);
			if (imgBack == null)
				break missingId;
			
			id = R.id.img_option;
			android.widget.ImageView imgOption = ViewBindings.findChildViewById(view, id);
			if (imgOption == null)
				break missingId;
			
			id = R.id.tableview;
			com.selrizo.document_reader_lib.widgets.tableview.TableView tableview = ViewBindings.findChildViewById(view, id);
			if (tableview == null)
				break missingId;
			
			// root fills both rootView and activityRoot.
			return new ActivityCsvViewerBinding(root, root, headerTitleText, imgBack, imgOption, tableview);
		}
		
		// id still holds the failed lookup, and getResourceName gives its full package:type/entry
		// name for the message.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
