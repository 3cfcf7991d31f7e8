/*
 * Registers PdfViewModel with Hilt's view-model map. BindsModule binds an instance under the
 * PdfViewModel class key, and KeyModule adds that same key to the key set with the value true.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PdfViewModel_HiltModules {
  /**
   * The private constructor keeps the outer holder class from being instantiated; only its nested
   * modules are used.
   */
  private PdfViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PdfViewModel.class)
    public abstract ViewModel binds(PdfViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PdfViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
