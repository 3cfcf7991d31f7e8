/*
 * Creates HomeRepository instances for Dagger from a FilesDao provider. create stores the provider
 * in a new factory. get fetches a FilesDao on each call and passes it to newInstance, which calls
 * the HomeRepository constructor directly.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.home.repository;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.room.FilesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  private final Provider<FilesDao> daoFileProvider;

  public HomeRepository_Factory(Provider<FilesDao> daoFileProvider) {
    this.daoFileProvider = daoFileProvider;
  }

  @Override
  public HomeRepository get() {
    return newInstance(daoFileProvider.get());
  }

  public static HomeRepository_Factory create(Provider<FilesDao> daoFileProvider) {
    return new HomeRepository_Factory(daoFileProvider);
  }

  public static HomeRepository newInstance(FilesDao daoFile) {
    return new HomeRepository(daoFile);
  }
}
