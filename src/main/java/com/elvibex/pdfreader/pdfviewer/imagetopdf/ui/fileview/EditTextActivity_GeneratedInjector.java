/*
 * Declares the single method a Hilt component implements to inject an EditTextActivity.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.fileview;

public interface EditTextActivity_GeneratedInjector {
  void injectEditTextActivity(EditTextActivity editTextActivity);
}
