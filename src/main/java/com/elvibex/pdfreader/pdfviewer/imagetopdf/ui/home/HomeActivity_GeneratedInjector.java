/*
 * Declares the single method a Hilt component implements to inject a HomeActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
