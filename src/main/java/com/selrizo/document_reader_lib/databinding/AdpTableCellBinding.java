package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

/**
 * A view binding class for the adp_table_cell layout.
 */
public final class AdpTableCellBinding implements ViewBinding {
	@NonNull
	private final android.widget.LinearLayout rootView;
	
	/**
	 * Same object as rootView. The container is the root itself, so bind never looks it up.
	 */
	@NonNull
	public final android.widget.LinearLayout cellContainer;
	
	@NonNull
	public final android.widget.TextView cellData;
	
	private AdpTableCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellContainer, @NonNull TextView cellData) {
		this.rootView = rootView;
		this.cellContainer = cellContainer;
		this.cellData = cellData;
	}
	
	@NonNull
	@Override
	public android.widget.LinearLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static AdpTableCellBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static AdpTableCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attach is false so that inflate returns the inflated root, not parent. Parent only
		// supplies layout params. A null parent with attachToParent true throws at addView.
		final View root = inflater.inflate(R.layout.adp_table_cell, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link AdpTableCellBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static AdpTableCellBinding bind(@NonNull View view) {
		int id;
		missingId: {
			// The cast runs first. A root that is not a LinearLayout throws ClassCastException
			// before the cell_data lookup.
			final LinearLayout root = (LinearLayout) view;
			
			// cell_data is the only required child. If it is missing, the exception names it.
			id = R.id.cell_data;
			android.widget.TextView cellData = ViewBindings.findChildViewById(view, id);
			if (cellData == null)
				break missingId;
			
			return new AdpTableCellBinding(root, root, cellData);
		}
		
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
