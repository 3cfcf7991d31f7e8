/*
 * Binds the views of the home activity layout, whose root is a DrawerLayout, into one object with
 * a typed final field per view. Callers either call inflate, which builds the tree, optionally
 * adds it to a parent and then binds it, or pass an existing tree straight to bind. bind looks up
 * every required child by id in a fixed order. It also builds a nested binding for the drawer's
 * included layout. It stops at the first absent id with a NullPointerException that names that
 * resource. After the constructor the binding is fixed, and getRoot hands back the tree's root.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

/**
 * Each public field is final and set once by the private constructor, so a binding's references
 * never change after bind returns; they stay tied to the one tree they were found in.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind passes the same root object into dlHome as
   * well, so both refer to one DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppCompatImageView acivArchives;

  @NonNull
  public final AppCompatImageView acivDrawer;

  @NonNull
  public final AppCompatImageView acivExcelFiles;

  @NonNull
  public final AppCompatImageView acivImageConverter;

  @NonNull
  public final AppCompatImageView acivPdfConverter;

  @NonNull
  public final AppCompatImageView acivPdfFiles;

  @NonNull
  public final AppCompatImageView acivPowerPointFiles;

  @NonNull
  public final AppCompatImageView acivRecent;

  @NonNull
  public final AppCompatImageView acivRemoveAds;

  @NonNull
  public final AppCompatImageView acivSecurePdf;

  @NonNull
  public final AppCompatImageView acivTextFiles;

  @NonNull
  public final AppCompatImageView acivWordFiles;

  @NonNull
  public final ConstraintLayout clHome;

  @NonNull
  public final ConstraintLayout clNativeAdHome;

  @NonNull
  public final DrawerLayout dlHome;

  @NonNull
  public final FrameLayout flNativeAdHome;

  /**
   * Holds a nested binding rather than a view: bind finds the view under layout_drawer_main and
   * wraps it with LayoutDrawerHomeBinding.bind.
   */
  @NonNull
  public final LayoutDrawerHomeBinding layoutDrawerMain;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat5;

  @NonNull
  public final MaterialCardView mcvArchives;

  @NonNull
  public final MaterialCardView mcvExcel;

  @NonNull
  public final MaterialCardView mcvImageConverter;

  @NonNull
  public final MaterialCardView mcvPdf;

  @NonNull
  public final MaterialCardView mcvPdfConverter;

  @NonNull
  public final MaterialCardView mcvPowerPoint;

  @NonNull
  public final MaterialCardView mcvRecent;

  @NonNull
  public final MaterialCardView mcvSecurePdf;

  @NonNull
  public final MaterialCardView mcvText;

  @NonNull
  public final MaterialCardView mcvWord;

  @NonNull
  public final NestedScrollView nsvMain;

  @NonNull
  public final NavigationView nvMain;

  @NonNull
  public final Toolbar tbHome;

  /**
   * Private so that instances come only from bind, directly or through inflate, after every
   * argument has been found non-null.
   */
  private ActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull AppCompatImageView acivArchives, @NonNull AppCompatImageView acivDrawer,
      @NonNull AppCompatImageView acivExcelFiles, @NonNull AppCompatImageView acivImageConverter,
      @NonNull AppCompatImageView acivPdfConverter, @NonNull AppCompatImageView acivPdfFiles,
      @NonNull AppCompatImageView acivPowerPointFiles, @NonNull AppCompatImageView acivRecent,
      @NonNull AppCompatImageView acivRemoveAds, @NonNull AppCompatImageView acivSecurePdf,
      @NonNull AppCompatImageView acivTextFiles, @NonNull AppCompatImageView acivWordFiles,
      @NonNull ConstraintLayout clHome, @NonNull ConstraintLayout clNativeAdHome,
      @NonNull DrawerLayout dlHome, @NonNull FrameLayout flNativeAdHome,
      @NonNull LayoutDrawerHomeBinding layoutDrawerMain,
      @NonNull LinearLayoutCompat linearLayoutCompat5, @NonNull MaterialCardView mcvArchives,
      @NonNull MaterialCardView mcvExcel, @NonNull MaterialCardView mcvImageConverter,
      @NonNull MaterialCardView mcvPdf, @NonNull MaterialCardView mcvPdfConverter,
      @NonNull MaterialCardView mcvPowerPoint, @NonNull MaterialCardView mcvRecent,
      @NonNull MaterialCardView mcvSecurePdf, @NonNull MaterialCardView mcvText,
      @NonNull MaterialCardView mcvWord, @NonNull NestedScrollView nsvMain,
      @NonNull NavigationView nvMain, @NonNull Toolbar tbHome) {
    this.rootView = rootView;
    this.acivArchives = acivArchives;
    this.acivDrawer = acivDrawer;
    this.acivExcelFiles = acivExcelFiles;
    this.acivImageConverter = acivImageConverter;
    this.acivPdfConverter = acivPdfConverter;
    this.acivPdfFiles = acivPdfFiles;
    this.acivPowerPointFiles = acivPowerPointFiles;
    this.acivRecent = acivRecent;
    this.acivRemoveAds = acivRemoveAds;
    this.acivSecurePdf = acivSecurePdf;
    this.acivTextFiles = acivTextFiles;
    this.acivWordFiles = acivWordFiles;
    this.clHome = clHome;
    this.clNativeAdHome = clNativeAdHome;
    this.dlHome = dlHome;
    this.flNativeAdHome = flNativeAdHome;
    this.layoutDrawerMain = layoutDrawerMain;
    this.linearLayoutCompat5 = linearLayoutCompat5;
    this.mcvArchives = mcvArchives;
    this.mcvExcel = mcvExcel;
    this.mcvImageConverter = mcvImageConverter;
    this.mcvPdf = mcvPdf;
    this.mcvPdfConverter = mcvPdfConverter;
    this.mcvPowerPoint = mcvPowerPoint;
    this.mcvRecent = mcvRecent;
    this.mcvSecurePdf = mcvSecurePdf;
    this.mcvText = mcvText;
    this.mcvWord = mcvWord;
    this.nsvMain = nsvMain;
    this.nvMain = nvMain;
    this.tbHome = tbHome;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, the same instance as dlHome.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no container to build its
   * LayoutParams from and is left unattached.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; parent, when given, only supplies LayoutParams for the
    // root, and attaching is done separately below so the method still returns a binding of the
    // inflated root rather than of the parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root has been added, so a missing id throws while the root is already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree but needs its root to be a DrawerLayout, since bind casts the root for
   * dlHome and for the constructor; returns a new binding on success and throws otherwise.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id just searched for. For example, if aciv_recent is absent, the first seven
    // lookups succeed, id equals R.id.aciv_recent at the break, and the exception names that
    // resource.
    missingId: {
      id = R.id.aciv_archives;
      // findChildViewById is generic and its result is assigned to the declared type, so a view of
      // another class under this id fails with ClassCastException rather than taking the null
      // path.
      AppCompatImageView acivArchives = ViewBindings.findChildViewById(rootView, id);
      if (acivArchives == null) {
        break missingId;
      }

      id = R.id.aciv_drawer;
      AppCompatImageView acivDrawer = ViewBindings.findChildViewById(rootView, id);
      if (acivDrawer == null) {
        break missingId;
      }

      id = R.id.aciv_excel_files;
      AppCompatImageView acivExcelFiles = ViewBindings.findChildViewById(rootView, id);
      if (acivExcelFiles == null) {
        break missingId;
      }

      id = R.id.aciv_image_converter;
      AppCompatImageView acivImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (acivImageConverter == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_converter;
      AppCompatImageView acivPdfConverter = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfConverter == null) {
        break missingId;
      }

      id = R.id.aciv_pdf_files;
      AppCompatImageView acivPdfFiles = ViewBindings.findChildViewById(rootView, id);
      if (acivPdfFiles == null) {
        break missingId;
      }

      id = R.id.aciv_power_point_files;
      AppCompatImageView acivPowerPointFiles = ViewBindings.findChildViewById(rootView, id);
      if (acivPowerPointFiles == null) {
        break missingId;
      }

      id = R.id.aciv_recent;
      AppCompatImageView acivRecent = ViewBindings.findChildViewById(rootView, id);
      if (acivRecent == null) {
        break missingId;
      }

      id = R.id.aciv_remove_ads;
      AppCompatImageView acivRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (acivRemoveAds == null) {
        break missingId;
      }

      id = R.id.aciv_secure_pdf;
      AppCompatImageView acivSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (acivSecurePdf == null) {
        break missingId;
      }

      id = R.id.aciv_text_files;
      AppCompatImageView acivTextFiles = ViewBindings.findChildViewById(rootView, id);
      if (acivTextFiles == null) {
        break missingId;
      }

      id = R.id.aciv_word_files;
      AppCompatImageView acivWordFiles = ViewBindings.findChildViewById(rootView, id);
      if (acivWordFiles == null) {
        break missingId;
      }

      id = R.id.cl_home;
      ConstraintLayout clHome = ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      id = R.id.cl_native_ad_home;
      ConstraintLayout clNativeAdHome = ViewBindings.findChildViewById(rootView, id);
      if (clNativeAdHome == null) {
        break missingId;
      }

      // Not looked up: the root itself stands for dl_home, so id is not updated and there is no
      // null check; a root that is not a DrawerLayout throws ClassCastException here.
      DrawerLayout dlHome = (DrawerLayout) rootView;

      id = R.id.fl_native_ad_home;
      FrameLayout flNativeAdHome = ViewBindings.findChildViewById(rootView, id);
      if (flNativeAdHome == null) {
        break missingId;
      }

      id = R.id.layout_drawer_main;
      // Taken as a plain View because only its subtree is needed; the nested bind below checks the
      // drawer's own children and can throw for ids of its own.
      View layoutDrawerMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerMain == null) {
        break missingId;
      }
      // Binding the included layout here means a fault inside it surfaces before the remaining
      // lookups below run.
      LayoutDrawerHomeBinding binding_layoutDrawerMain = LayoutDrawerHomeBinding.bind(layoutDrawerMain);

      id = R.id.linearLayoutCompat5;
      LinearLayoutCompat linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat5 == null) {
        break missingId;
      }

      id = R.id.mcv_archives;
      MaterialCardView mcvArchives = ViewBindings.findChildViewById(rootView, id);
      if (mcvArchives == null) {
        break missingId;
      }

      id = R.id.mcv_excel;
      MaterialCardView mcvExcel = ViewBindings.findChildViewById(rootView, id);
      if (mcvExcel == null) {
        break missingId;
      }

      id = R.id.mcv_image_converter;
      MaterialCardView mcvImageConverter = ViewBindings.findChildViewById(rootView, id);
      if (mcvImageConverter == null) {
        break missingId;
      }

      id = R.id.mcv_pdf;
      MaterialCardView mcvPdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdf == null) {
        break missingId;
      }

      id = R.id.mcv_pdf_converter;
      MaterialCardView mcvPdfConverter = ViewBindings.findChildViewById(rootView, id);
      if (mcvPdfConverter == null) {
        break missingId;
      }

      id = R.id.mcv_power_point;
      MaterialCardView mcvPowerPoint = ViewBindings.findChildViewById(rootView, id);
      if (mcvPowerPoint == null) {
        break missingId;
      }

      id = R.id.mcv_recent;
      MaterialCardView mcvRecent = ViewBindings.findChildViewById(rootView, id);
      if (mcvRecent == null) {
        break missingId;
      }

      id = R.id.mcv_secure_pdf;
      MaterialCardView mcvSecurePdf = ViewBindings.findChildViewById(rootView, id);
      if (mcvSecurePdf == null) {
        break missingId;
      }

      id = R.id.mcv_text;
      MaterialCardView mcvText = ViewBindings.findChildViewById(rootView, id);
      if (mcvText == null) {
        break missingId;
      }

      id = R.id.mcv_word;
      MaterialCardView mcvWord = ViewBindings.findChildViewById(rootView, id);
      if (mcvWord == null) {
        break missingId;
      }

      id = R.id.nsv_main;
      NestedScrollView nsvMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvMain == null) {
        break missingId;
      }

      id = R.id.nv_main;
      NavigationView nvMain = ViewBindings.findChildViewById(rootView, id);
      if (nvMain == null) {
        break missingId;
      }

      id = R.id.tb_home;
      Toolbar tbHome = ViewBindings.findChildViewById(rootView, id);
      if (tbHome == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root goes in twice, as rootView and as
      // dlHome.
      return new ActivityHomeBinding((DrawerLayout) rootView, acivArchives, acivDrawer,
          acivExcelFiles, acivImageConverter, acivPdfConverter, acivPdfFiles, acivPowerPointFiles,
          acivRecent, acivRemoveAds, acivSecurePdf, acivTextFiles, acivWordFiles, clHome,
          clNativeAdHome, dlHome, flNativeAdHome, binding_layoutDrawerMain, linearLayoutCompat5,
          mcvArchives, mcvExcel, mcvImageConverter, mcvPdf, mcvPdfConverter, mcvPowerPoint,
          mcvRecent, mcvSecurePdf, mcvText, mcvWord, nsvMain, nvMain, tbHome);
    }
    // Runs only after a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null return, for any layout lacking one of these
    // ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
