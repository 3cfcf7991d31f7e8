package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

/**
 * A view binding class for the adp_table_view_column layout.
 */
public final class AdpTableViewColumnBinding implements ViewBinding {
	@NonNull
	private final android.widget.LinearLayout rootView;
	
	/**
	 * Same object as rootView. The container is the root itself, so bind never looks it up.
	 */
	@NonNull
	public final android.widget.LinearLayout columnHeaderContainer;
	
	@NonNull
	public final android.widget.ImageButton columnHeaderSortButton;
	
	@NonNull
	public final android.widget.TextView columnHeaderTextView;
	
	private AdpTableViewColumnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout columnHeaderContainer, @NonNull ImageButton columnHeaderSortButton, @NonNull TextView columnHeaderTextView) {
		this.rootView = rootView;
		this.columnHeaderContainer = columnHeaderContainer;
		this.columnHeaderSortButton = columnHeaderSortButton;
		this.columnHeaderTextView = columnHeaderTextView;
	}
	
	@NonNull
	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static AdpTableViewColumnBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static AdpTableViewColumnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is false so that inflate returns the inflated root rather than parent. Parent
		// only supplies layout params. A null parent with attachToParent true throws at addView.
		final View root = inflater.inflate(R.layout.adp_table_view_column, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link AdpTableViewColumnBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static AdpTableViewColumnBinding bind(@NonNull View view) {
		int id;
		// id always holds the last ID looked up. If both children are missing, the sort button is
		// the one named.
		missingId: {
			// The cast runs first. A root that is not a LinearLayout throws ClassCastException
			// before either lookup.
			final LinearLayout root = (LinearLayout) view;
			
			id = R.id.column_header_sortButton;
			android.widget.ImageButton columnHeaderSortButton = ViewBindings.findChildViewById(view, id);
			if (columnHeaderSortButton == null)
				break missingId;
			
			id = R.id.column_header_textView;
			android.widget.TextView columnHeaderTextView = ViewBindings.findChildViewById(view, id);
			if (columnHeaderTextView == null)
				break missingId;
			
			// root fills both rootView and columnHeaderContainer.
			return new AdpTableViewColumnBinding(root, root, columnHeaderSortButton, columnHeaderTextView);
		}
		
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
