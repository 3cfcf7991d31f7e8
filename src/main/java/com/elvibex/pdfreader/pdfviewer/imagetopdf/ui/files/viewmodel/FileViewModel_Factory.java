/*
 * Builds FileViewModel instances for Dagger from a FilesRepository provider and a PdfRepository
 * provider. create stores both providers in a new factory. Each get call pulls one value from each
 * provider and passes them to newInstance, which calls the constructor directly.
 */
package com.elvibex.pdfreader.pdfviewer.imagetopdf.ui.files.viewmodel;

import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.FilesRepository;
import com.elvibex.pdfreader.pdfviewer.imagetopdf.repository.PdfRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileViewModel_Factory implements Factory<FileViewModel> {
  private final Provider<FilesRepository> filesRepositoryProvider;

  private final Provider<PdfRepository> pdfRepositoryProvider;

  public FileViewModel_Factory(Provider<FilesRepository> filesRepositoryProvider,
      Provider<PdfRepository> pdfRepositoryProvider) {
    this.filesRepositoryProvider = filesRepositoryProvider;
    this.pdfRepositoryProvider = pdfRepositoryProvider;
  }

  @Override
  public FileViewModel get() {
    // Both providers are queried on every call, so whether repositories are shared across view
    // models depends on how the component provides them.
    return newInstance(filesRepositoryProvider.get(), pdfRepositoryProvider.get());
  }

  public static FileViewModel_Factory create(
      Provider<FilesRepository> filesRepositoryProvider,
      Provider<PdfRepository> pdfRepositoryProvider) {
    return new FileViewModel_Factory(filesRepositoryProvider, pdfRepositoryProvider);
  }

  public static FileViewModel newInstance(FilesRepository filesRepository,
      PdfRepository pdfRepository) {
    return new FileViewModel(filesRepository, pdfRepository);
  }
}
