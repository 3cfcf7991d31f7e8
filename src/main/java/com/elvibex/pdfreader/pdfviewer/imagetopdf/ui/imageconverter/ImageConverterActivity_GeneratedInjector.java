/*
 * Declares one method that injects dependencies into an ImageConverterActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.imageconverter;

public interface ImageConverterActivity_GeneratedInjector {
  void injectImageConverterActivity(ImageConverterActivity imageConverterActivity);
}
