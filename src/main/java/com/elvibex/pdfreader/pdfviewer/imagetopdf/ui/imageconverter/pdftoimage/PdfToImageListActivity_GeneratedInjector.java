/*
 * Declares one method that injects dependencies into a PdfToImageListActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter.pdftoimage;

public interface PdfToImageListActivity_GeneratedInjector {
  void injectPdfToImageListActivity(PdfToImageListActivity pdfToImageListActivity);
}
