/*
 * Supplies DeviceActivatedViewModel instances to Dagger: get() resolves one EnableSignalUseCase
 * from the held Provider and hands it to newInstance, which calls the constructor.
 */
package co.rallaro.onboarding.activated;

import co.rallaro.core.user.EnableSignalUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceActivatedViewModel_Factory implements Factory<DeviceActivatedViewModel> {
  private final Provider<EnableSignalUseCase> enableSignalUseCaseProvider;

  public DeviceActivatedViewModel_Factory(
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    this.enableSignalUseCaseProvider = enableSignalUseCaseProvider;
  }

  @Override
  public DeviceActivatedViewModel get() {
    // The provider is asked on every call and newInstance always constructs, so each get() returns
    // a new view model rather than a cached one.
    return newInstance(enableSignalUseCaseProvider.get());
  }

  public static DeviceActivatedViewModel_Factory create(
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    return new DeviceActivatedViewModel_Factory(enableSignalUseCaseProvider);
  }

  public static DeviceActivatedViewModel newInstance(EnableSignalUseCase enableSignalUseCase) {
    return new DeviceActivatedViewModel(enableSignalUseCase);
  }
}
