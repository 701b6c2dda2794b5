/*
 * Supplies HealthQrShareViewModel objects to Dagger from four injected dependencies. The
 * constructor stores one Provider per dependency. get() then resolves all four and hands them to
 * newInstance(), which calls the view model's constructor. newInstance() can also be called
 * directly with ready objects, bypassing the providers.
 */
package co.rallaro.qr;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.core.ExtractLastVaccinePassportDoseUseCase;
import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthQrShareViewModel_Factory implements Factory<HealthQrShareViewModel> {
  /**
   * Providers are kept rather than resolved values, so each get() asks them afresh; whether that
   * yields shared or new objects depends on how each provider is scoped.
   */
  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ExtractLastVaccinePassportDoseUseCase> lastVaccinePassportDoseUseCaseProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public HealthQrShareViewModel_Factory(Provider<HealthRepository> healthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExtractLastVaccinePassportDoseUseCase> lastVaccinePassportDoseUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.lastVaccinePassportDoseUseCaseProvider = lastVaccinePassportDoseUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HealthQrShareViewModel get() {
    // Resolves the providers in constructor-argument order, health repository first and dispatcher
    // provider last, so every view model triggers one call to each provider.
    return newInstance(healthRepositoryProvider.get(), userRepositoryProvider.get(), lastVaccinePassportDoseUseCaseProvider.get(), dispatcherProvider.get());
  }

  public static HealthQrShareViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ExtractLastVaccinePassportDoseUseCase> lastVaccinePassportDoseUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Unlike the no-argument factories, a new factory object is built on every call here.
    return new HealthQrShareViewModel_Factory(healthRepositoryProvider, userRepositoryProvider, lastVaccinePassportDoseUseCaseProvider, dispatcherProvider);
  }

  public static HealthQrShareViewModel newInstance(HealthRepository healthRepository,
      UserRepository userRepository,
      ExtractLastVaccinePassportDoseUseCase lastVaccinePassportDoseUseCase,
      DispatcherProvider dispatcherProvider) {
    return new HealthQrShareViewModel(healthRepository, userRepository, lastVaccinePassportDoseUseCase, dispatcherProvider);
  }
}
