/*
 * Declares one method that injects dependencies into a MergePdfActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.securepdf.mergepdf;

public interface MergePdfActivity_GeneratedInjector {
  void injectMergePdfActivity(MergePdfActivity mergePdfActivity);
}
