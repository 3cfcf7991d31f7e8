/*
 * Declares the single method a Hilt component implements to inject an UnarchiveZipActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.archive.unzip;

public interface UnarchiveZipActivity_GeneratedInjector {
  void injectUnarchiveZipActivity(UnarchiveZipActivity unarchiveZipActivity);
}
