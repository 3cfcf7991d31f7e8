/*
 * Declares one method that injects dependencies into a SplitPdfListActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.splitpdf;

public interface SplitPdfListActivity_GeneratedInjector {
  void injectSplitPdfListActivity(SplitPdfListActivity splitPdfListActivity);
}
