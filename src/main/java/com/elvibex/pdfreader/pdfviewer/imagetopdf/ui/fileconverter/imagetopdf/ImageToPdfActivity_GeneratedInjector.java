/*
 * Declares the single method a Hilt component implements to inject an ImageToPdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.imagetopdf;

public interface ImageToPdfActivity_GeneratedInjector {
  void injectImageToPdfActivity(ImageToPdfActivity imageToPdfActivity);
}
