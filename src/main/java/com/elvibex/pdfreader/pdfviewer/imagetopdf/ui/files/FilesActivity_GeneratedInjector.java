/*
 * Declares the single method a Hilt component implements to inject a FilesActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files;

public interface FilesActivity_GeneratedInjector {
  void injectFilesActivity(FilesActivity filesActivity);
}
