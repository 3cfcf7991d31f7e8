/*
 * Declares the single method a Hilt component implements to inject a TextToPdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.texttopdf;

public interface TextToPdfActivity_GeneratedInjector {
  void injectTextToPdfActivity(TextToPdfActivity textToPdfActivity);
}
