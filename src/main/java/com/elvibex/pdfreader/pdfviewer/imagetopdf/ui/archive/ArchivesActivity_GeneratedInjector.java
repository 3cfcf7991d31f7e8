/*
 * Declares the single method a Hilt component implements to inject an ArchivesActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive;

public interface ArchivesActivity_GeneratedInjector {
  void injectArchivesActivity(ArchivesActivity archivesActivity);
}
