/*
 * Hands KeyModule's constant true marker to Dagger as a Factory: get and provide both delegate to
 * the module method.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel;

import dagger.internal.Factory;

public final class FileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FileViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Holder idiom: INSTANCE is built only when create first loads this nested class, relying on
     * thread-safe class initialization.
     */
    private static final FileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
