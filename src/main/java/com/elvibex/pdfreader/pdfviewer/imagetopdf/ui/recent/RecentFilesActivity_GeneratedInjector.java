/*
 * Declares one method that injects dependencies into a RecentFilesActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.recent;

public interface RecentFilesActivity_GeneratedInjector {
  void injectRecentFilesActivity(RecentFilesActivity recentFilesActivity);
}
