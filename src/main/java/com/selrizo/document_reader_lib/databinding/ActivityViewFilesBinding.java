/*
 * Binds the activity_view_files layout, a RelativeLayout holding four AppCompatImageViews, a
 * favorite CheckBox, header text with back and share images, a LinearLayout frame, a
 * LinearLayoutCompat and a progress bar. inflate builds the tree and hands it to bind, which looks
 * up each child by id in a fixed order and passes them to the private constructor. The root
 * appears twice, as rootView and activityRoot. If any child is absent, bind stops at the first one
 * and throws a NullPointerException naming its id.
 */
package com.selrizo.document_reader_lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrizo.document_reader_lib.R;

/**
 * A view binding class for the activity_view_files layout.
 */
public final class ActivityViewFilesBinding implements ViewBinding {
	/**
	 * Returned by getRoot; bind passes the same RelativeLayout as activityRoot.
	 */
	@NonNull
	private final android.widget.RelativeLayout rootView;
	
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView acivEdit;
	
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView acivFlip;
	
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView acivPrint;
	
	@NonNull
	public final androidx.appcompat.widget.AppCompatImageView acivShare;
	
	@NonNull
	public final android.widget.RelativeLayout activityRoot;
	
	@NonNull
	public final android.widget.LinearLayout appFrame;
	
	@NonNull
	public final android.widget.CheckBox cbFavorite;
	
	@NonNull
	public final android.widget.TextView headerTitleText;
	
	@NonNull
	public final android.widget.ImageView imgBack;
	
	@NonNull
	public final android.widget.ImageView imgShare;
	
	@NonNull
	public final androidx.appcompat.widget.LinearLayoutCompat llcBottomNavigation;
	
	@NonNull
	public final android.widget.ProgressBar progressBar;
	
	/**
	 * Parameter order follows the field order, with activityRoot after the four
	 * AppCompatImageViews; bind passes root at both the first and the sixth position.
	 */
	private ActivityViewFilesBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView acivEdit, @NonNull AppCompatImageView acivFlip, @NonNull AppCompatImageView acivPrint, @NonNull AppCompatImageView acivShare, @NonNull RelativeLayout activityRoot, @NonNull LinearLayout appFrame, @NonNull CheckBox cbFavorite, @NonNull TextView headerTitleText, @NonNull ImageView imgBack, @NonNull ImageView imgShare, @NonNull LinearLayoutCompat llcBottomNavigation, @NonNull ProgressBar progressBar) {
		this.rootView = rootView;
		this.acivEdit = acivEdit;
		this.acivFlip = acivFlip;
		this.acivPrint = acivPrint;
		this.acivShare = acivShare;
		this.activityRoot = activityRoot;
		this.appFrame = appFrame;
		this.cbFavorite = cbFavorite;
		this.headerTitleText = headerTitleText;
		this.imgBack = imgBack;
		this.imgShare = imgShare;
		this.llcBottomNavigation = llcBottomNavigation;
		this.progressBar = progressBar;
	}
	
	@NonNull
	@Override
	public android.widget.RelativeLayout getRoot() {
		return rootView;
	}
	
	@NonNull
	public static ActivityViewFilesBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: no parent, so no parent-derived layout params and nothing is
		// attached.
		return inflate(inflater, null, false);
	}
	
	/**
	 * Inflates the layout with the given {@link LayoutInflater} and, if requested,
	 * attaches it to the given parent {@link ViewGroup}.
	 */
	@NonNull
	public static ActivityViewFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only supplies layout params since attachToRoot is false; addView below
		// attaches when asked, and then parent must be non-null.
		final View root = inflater.inflate(R.layout.activity_view_files, parent, false);
		if (attachToParent)
			parent.addView(root);
		
		return bind(root);
	}
	
	/**
	 * Binds the given {@link View} to newly instance of {@link ActivityViewFilesBinding} class.
	 * <p>
	 * Note that the caller is responsible for getting correct layout resource by himself.
	 *
	 * @throws NullPointerException When a required child view is missing.
	 */
	@NonNull
	public static ActivityViewFilesBinding bind(@NonNull View view) {
		// Tracks the id being looked up so the error path after the block can name the one that
		// was missing.
		int id;
		missingId: {
			// Lookups run in alphabetical order of their ids, which fixes which missing view is
			// reported first.
			id = R.id.aciv_edit;
			androidx.appcompat.widget.AppCompatImageView acivEdit = ViewBindings.findChildViewById(view, id);
			if (acivEdit == null)
				break missingId;
			
			id = R.id.aciv_flip;
			androidx.appcompat.widget.AppCompatImageView acivFlip = ViewBindings.findChildViewById(view, id);
			if (acivFlip == null)
				break missingId;
			
			id = R.id.aciv_print;
			androidx.appcompat.widget.AppCompatImageView acivPrint = ViewBindings.findChildViewById(view, id);
			if (acivPrint == null)
				break missingId;
			
			id = R.id.aciv_share;
			androidx.appcompat.widget.AppCompatImageView acivShare = ViewBindings.findChildViewById(view, id);
			if (acivShare == null)
				break missingId;
			
			// The root cast sits between the lookups: if aciv_edit through aciv_share are present
			// but the root is not a RelativeLayout, a ClassCastException is thrown before the
			// later children are checked, while a missing earlier view is reported first.
			final RelativeLayout root = (RelativeLayout) view;
			
			id = R.id.appFrame;
			android.widget.LinearLayout appFrame = ViewBindings.findChildViewById(view, id);
			if (appFrame == null)
				break missingId;
			
			id = R.id.cb_favorite;
			android.widget.CheckBox cbFavorite = ViewBindings.findChildViewById(view, id);
			if (cbFavorite == null)
				break missingId;
			
			id = R.id.header_title_text;
			android.widget.TextView headerTitleText = ViewBindings.findChildViewById(view, id);
			if (headerTitleText == null)
				break missingId;
			
			id = R.id.img_back;
			android.widget.ImageView imgBack = ViewBindings.findChildViewById(view, id);
			if (imgBack == null)
				break missingId;
			
			id = R.id.img_share;
			android.widget.ImageView imgShare = ViewBindings.findChildViewById(view, id);
			if (imgShare == null)
				break missingId;
			
			id = R.id.llc_bottom_navigation;
			androidx.appcompat.widget.LinearLayoutCompat llcBottomNavigation = ViewBindings.findChildViewById(view, id);
			if (llcBottomNavigation == null)
				break missingId;
			
			// The id is progressBar here, unlike progress_bar in the print layout; the lookup must
			// use this layout's own id.
			id = R.id.progressBar;
			android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
			if (progressBar == null)
				break missingId;
			
			// root is passed as both rootView and activityRoot.
			return new ActivityViewFilesBinding(root, acivEdit, acivFlip, acivPrint, acivShare, root, appFrame, cbFavorite, headerTitleText, imgBack, imgShare, llcBottomNavigation, progressBar);
		}
		
		// Resolves the failed id to its full resource name for the message.
		final String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
