/*
 * Binds the activity_pdf_reader layout, whose root is a ConstraintLayout: inflate builds the tree
 * and bind collects the barrier, bottom navigation view, name text, PDF viewer and an included
 * toolbar. The toolbar is an include, so bind finds it as a plain View and wraps it in its own
 * TollbarLayoutMaduleBinding, exposing the nested binding rather than the view. Lookups run in a
 * fixed order, and the first missing id ends binding with a NullPointerException naming that id.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrizo.document_reader_lib.R;

/**
 * A view binding class for the activity_pdf_reader layout.
 */
public final class ActivityPdfReaderBinding implements ViewBinding {
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootView;
	
	/**
	 * A constraint helper that is not drawn, yet still required: bind fails if its id is absent.
	 */
	@NonNull
	public final androidx.constraintlayout.widget.Barrier barrier1;
	
	@NonNull
	public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView;
	
	@NonNull
	public final android.widget.TextView pdfNameViewByUser;
	
	/**
	 * Nested binding for the included toolbar layout; its views are reached through this object,
	 * not through fields of this class.
	 */
	@NonNull
	public final TollbarLayoutMaduleBinding pdfTollbar;
	
	@NonNull
	public final com.github.barteksc.pdfviewer.PDFView pdfViewer;
	
	private ActivityPdfReaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1, @NonNull BottomNavigationView bottomNavigationView, @NonNull TextView pdfNameViewByUser, @NonNull TollbarLayoutMaduleBinding pdfTollbar, @NonNull PDFView pdfViewer) {
		this.rootView = rootView;
		this.barrier1 = barrier1;
		this.bottomNavigationView = bottomNavigationView;
		this.pdfNameViewByUser = pdfNameViewByUser;
		this.pdfTollbar = pdfTollbar;
		this.pdfViewer = pdfViewer;
	}
	
	@NonNull
	@Override
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attach false gives the root layout params from the parent without
		// adding it; addView below then attaches it, so a null parent with attachToParent true
		// fails there.
		final View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link ActivityPdfReaderBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static ActivityPdfReaderBinding bind(@NonNull View view) {
		// Set before each lookup so the error path reports the id that broke the chain.
		int id;
		missingId: {
			id = R.id.barrier1;
			androidx.constraintlayout.widget.Barrier barrier1 = ViewBindings.findChildViewById(view, id);
			if (barrier1 == null)
				break missingId;
			
			id = R.id.bottomNavigationView;
			com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(view, id);
			if (bottomNavigationView == null)
				break missingId;
			
			id = R.id.pdfNameViewByUser;
			android.widget.TextView pdfNameViewByUser = ViewBindings.findChildViewById(view, id);
			if (pdfNameViewByUser == null)
				break missingId;
			
			id = R.id.pdfTollbar;
			View pdfTollbar = ViewBindings.findChildViewById(view, id);
			if (pdfTollbar == null)
				break missingId;
			// Built as soon as the include is found, before pdfViewer is checked.
			final TollbarLayoutMaduleBinding binding_pdfTollbar = TollbarLayoutMaduleBinding.bind(pdfTollbar);
			
			id = R.id.pdfViewer;
			com.github.barteksc.pdfviewer.PDFView pdfViewer = ViewBindings.findChildViewById(view, id);
			if (pdfViewer == null)
				break missingId;
			
			// The root cast is made only here, after every lookup succeeded, so a missing child is
			// reported before a wrong root type.
			return new ActivityPdfReaderBinding((ConstraintLayout) view, barrier1, bottomNavigationView, pdfNameViewByUser, binding_pdfTollbar, pdfViewer);
		}
		
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
