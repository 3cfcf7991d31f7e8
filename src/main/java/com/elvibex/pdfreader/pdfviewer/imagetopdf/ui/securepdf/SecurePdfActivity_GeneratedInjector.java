/*
 * Declares one method that injects dependencies into a SecurePdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf;

public interface SecurePdfActivity_GeneratedInjector {
  void injectSecurePdfActivity(SecurePdfActivity securePdfActivity);
}
