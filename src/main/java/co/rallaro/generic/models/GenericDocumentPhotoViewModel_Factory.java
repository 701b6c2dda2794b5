/*
 * Creates GenericDocumentPhotoViewModel objects for Dagger from one Provider of
 * GetMediaContentDirUseCase. The create() method wraps a provider in a new factory. The get()
 * method pulls the use case from that provider and hands it to newInstance(). The newInstance()
 * method calls the ViewModel constructor directly.
 */
package co.rallaro.generic.models;

import co.rallaro.util.contentResolvers.GetMediaContentDirUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenericDocumentPhotoViewModel_Factory implements Factory<GenericDocumentPhotoViewModel> {
  private final Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider;

  public GenericDocumentPhotoViewModel_Factory(
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider) {
    this.getMediaContentDirUseCaseProvider = getMediaContentDirUseCaseProvider;
  }

  @Override
  public GenericDocumentPhotoViewModel get() {
    // The provider is asked on every call, so each new ViewModel gets whatever instance that
    // binding's scope yields.
    return newInstance(getMediaContentDirUseCaseProvider.get());
  }

  public static GenericDocumentPhotoViewModel_Factory create(
      Provider<GetMediaContentDirUseCase> getMediaContentDirUseCaseProvider) {
    return new GenericDocumentPhotoViewModel_Factory(getMediaContentDirUseCaseProvider);
  }

  public static GenericDocumentPhotoViewModel newInstance(
      GetMediaContentDirUseCase getMediaContentDirUseCase) {
    return new GenericDocumentPhotoViewModel(getMediaContentDirUseCase);
  }
}
