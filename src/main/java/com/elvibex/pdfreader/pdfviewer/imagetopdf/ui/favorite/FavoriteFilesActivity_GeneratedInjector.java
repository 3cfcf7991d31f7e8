/*
 * Declares the single method a Hilt component implements to inject a FavoriteFilesActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite;

public interface FavoriteFilesActivity_GeneratedInjector {
  void injectFavoriteFilesActivity(FavoriteFilesActivity favoriteFilesActivity);
}
