/*
 * Declares the single method a Hilt component implements to inject a FilesViewActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview;

public interface FilesViewActivity_GeneratedInjector {
  void injectFilesViewActivity(FilesViewActivity filesViewActivity);
}
