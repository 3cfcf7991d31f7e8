/*
 * Declares the single method a Hilt component implements to inject a PdfConvertersActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter;

public interface PdfConvertersActivity_GeneratedInjector {
  void injectPdfConvertersActivity(PdfConvertersActivity pdfConvertersActivity);
}
