/*
 * Declares the single method a Hilt component implements to inject an ArchiveZipActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.zip;

public interface ArchiveZipActivity_GeneratedInjector {
  void injectArchiveZipActivity(ArchiveZipActivity archiveZipActivity);
}
