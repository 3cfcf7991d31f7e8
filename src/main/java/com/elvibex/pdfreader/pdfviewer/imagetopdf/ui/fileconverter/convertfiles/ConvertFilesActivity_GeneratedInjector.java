/*
 * Declares the single method a Hilt component implements to inject a ConvertFilesActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileconverter.convertfiles;

public interface ConvertFilesActivity_GeneratedInjector {
  void injectConvertFilesActivity(ConvertFilesActivity convertFilesActivity);
}
