/*
 * Declares one method that injects dependencies into an UnlockPdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.unlockpdf;

public interface UnlockPdfActivity_GeneratedInjector {
  void injectUnlockPdfActivity(UnlockPdfActivity unlockPdfActivity);
}
