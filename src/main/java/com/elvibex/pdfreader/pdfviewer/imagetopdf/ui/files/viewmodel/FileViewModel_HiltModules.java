/*
 * Registers FileViewModel with Hilt's view-model lookup through two Dagger modules. BindsModule
 * puts the FileViewModel instance into the ViewModel map under its class key. KeyModule adds an
 * entry under the same class key to the key set.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FileViewModel_HiltModules {
  private FileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FileViewModel.class)
    public abstract ViewModel binds(FileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FileViewModel.class)
    public static boolean provide() {
      // Only the key matters here; the true value just marks the entry as present.
      return true;
    }
  }
}
