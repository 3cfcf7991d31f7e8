/*
 * Declares one method that injects dependencies into a SplitPdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf;

public interface SplitPdfActivity_GeneratedInjector {
  void injectSplitPdfActivity(SplitPdfActivity splitPdfActivity);
}
