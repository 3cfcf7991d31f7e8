/*
 * Declares one method that injects dependencies into a RemoveAdsActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.removeads;

public interface RemoveAdsActivity_GeneratedInjector {
  void injectRemoveAdsActivity(RemoveAdsActivity removeAdsActivity);
}
