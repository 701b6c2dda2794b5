/*
 * Builds SharedContextualBottomSheetViewModel for Dagger from one ContextualRepository provider;
 * get() resolves the provider on every call and passes the repository to newInstance, so each call
 * yields a new view model.
 */
package co.rallaro.home;

import co.rallaro.core.contextual.ContextualRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedContextualBottomSheetViewModel_Factory implements Factory<SharedContextualBottomSheetViewModel> {
  private final Provider<ContextualRepository> contextualRepositoryProvider;

  public SharedContextualBottomSheetViewModel_Factory(
      Provider<ContextualRepository> contextualRepositoryProvider) {
    this.contextualRepositoryProvider = contextualRepositoryProvider;
  }

  @Override
  public SharedContextualBottomSheetViewModel get() {
    return newInstance(contextualRepositoryProvider.get());
  }

  public static SharedContextualBottomSheetViewModel_Factory create(
      Provider<ContextualRepository> contextualRepositoryProvider) {
    return new SharedContextualBottomSheetViewModel_Factory(contextualRepositoryProvider);
  }

  /**
   * Static and provider-free, so the view model can be constructed straight from a repository
   * without a factory instance.
   */
  public static SharedContextualBottomSheetViewModel newInstance(
      ContextualRepository contextualRepository) {
    return new SharedContextualBottomSheetViewModel(contextualRepository);
  }
}
