/*
 * Creates GenericDocumentPhotoViewModel instances, each given a GetMediaContentDirUseCase. get
 * pulls the use case from the provider at call time and passes it to newInstance. Whether callers
 * share one use case or get a new one each time depends on the provider passed in. create just
 * wraps a provider in a new factory.
 */
package co.rallaro.common.ui.generic.models;

import co.rallaro.common.util.GetMediaContentDirUseCase;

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
    // Resolves the provider on each call rather than in the constructor, so building the factory
    // does not need the use case to exist yet.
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
