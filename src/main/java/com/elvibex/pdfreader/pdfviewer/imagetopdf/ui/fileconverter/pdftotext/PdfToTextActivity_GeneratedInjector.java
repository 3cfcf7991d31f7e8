/*
 * Declares the single method a Hilt component implements to inject a PdfToTextActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.pdftotext;

public interface PdfToTextActivity_GeneratedInjector {
  void injectPdfToTextActivity(PdfToTextActivity pdfToTextActivity);
}
