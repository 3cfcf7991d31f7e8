/*
 * Declares one method that injects dependencies into a PdfToImageActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage;

public interface PdfToImageActivity_GeneratedInjector {
  void injectPdfToImageActivity(PdfToImageActivity pdfToImageActivity);
}
