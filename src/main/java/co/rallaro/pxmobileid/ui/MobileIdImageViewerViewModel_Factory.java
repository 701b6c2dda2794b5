/*
 * Builds MobileIdImageViewerViewModel instances for Dagger. get() pulls a MobileIdRepository and a
 * DispatcherProvider from their Providers and hands them to newInstance, which calls the
 * constructor. create only wraps the two providers, and newInstance can be called directly when
 * both dependencies are already at hand.
 */
package co.rallaro.pxmobileid.ui;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pxmobileid.core.MobileIdRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileIdImageViewerViewModel_Factory implements Factory<MobileIdImageViewerViewModel> {
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public MobileIdImageViewerViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MobileIdImageViewerViewModel get() {
    // A fresh view model is built on every call, and the providers are resolved in argument order,
    // repository first.
    return newInstance(mobileIdRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MobileIdImageViewerViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new MobileIdImageViewerViewModel_Factory(mobileIdRepositoryProvider, dispatcherProvider);
  }

  public static MobileIdImageViewerViewModel newInstance(MobileIdRepository mobileIdRepository,
      DispatcherProvider dispatcherProvider) {
    return new MobileIdImageViewerViewModel(mobileIdRepository, dispatcherProvider);
  }
}
