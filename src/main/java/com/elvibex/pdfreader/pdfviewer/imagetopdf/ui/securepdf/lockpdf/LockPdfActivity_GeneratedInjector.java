/*
 * Declares one method that injects dependencies into a LockPdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.lockpdf;

public interface LockPdfActivity_GeneratedInjector {
  void injectLockPdfActivity(LockPdfActivity lockPdfActivity);
}
