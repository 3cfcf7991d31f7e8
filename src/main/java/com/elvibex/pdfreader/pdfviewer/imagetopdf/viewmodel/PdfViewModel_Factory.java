/*
 * Builds PdfViewModel instances for Dagger. On each get() call it asks both providers given at
 * construction for a PdfRepository and a FilesRepository, then passes them to the constructor
 * through newInstance.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.viewmodel;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.PdfRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfViewModel_Factory implements Factory<PdfViewModel> {
  private final Provider<PdfRepository> repositoryProvider;

  private final Provider<FilesRepository> filesRepositoryProvider;

  public PdfViewModel_Factory(Provider<PdfRepository> repositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.filesRepositoryProvider = filesRepositoryProvider;
  }

  @Override
  public PdfViewModel get() {
    return newInstance(repositoryProvider.get(), filesRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. newInstance is the path to use when the caller already
   * holds both repositories and needs no providers.
   */
  public static PdfViewModel_Factory create(Provider<PdfRepository> repositoryProvider,
      Provider<FilesRepository> filesRepositoryProvider) {
    return new PdfViewModel_Factory(repositoryProvider, filesRepositoryProvider);
  }

  public static PdfViewModel newInstance(PdfRepository repository,
      FilesRepository filesRepository) {
    return new PdfViewModel(repository, filesRepository);
  }
}
