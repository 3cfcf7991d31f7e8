/*
 * Declares the single method a Hilt component implements to inject a PdfViewActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview;

public interface PdfViewActivity_GeneratedInjector {
  void injectPdfViewActivity(PdfViewActivity pdfViewActivity);
}
