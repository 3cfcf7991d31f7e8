/*
 * Registers FavoriteViewModel with Hilt's view-model lookup through two Dagger modules.
 * BindsModule puts the FavoriteViewModel instance into the ViewModel map under its class key.
 * KeyModule adds an entry under the same class key to the key set.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.favorite.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(FavoriteViewModel.class)
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(FavoriteViewModel.class)
    public static boolean provide() {
      // Only the key matters here; the true value just marks the entry as present.
      return true;
    }
  }
}
