/*
 * Declares the single method a Hilt component implements to inject a PdfCompressorActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.pdfcompressor;

public interface PdfCompressorActivity_GeneratedInjector {
  void injectPdfCompressorActivity(PdfCompressorActivity pdfCompressorActivity);
}
