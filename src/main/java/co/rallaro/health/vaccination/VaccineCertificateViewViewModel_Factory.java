/*
 * Builds VaccineCertificateViewViewModel for Dagger from a single HealthRepository provider. get()
 * resolves the provider on every call and hands the result to newInstance, so each call constructs
 * a fresh view model.
 */
package co.rallaro.health.vaccination;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VaccineCertificateViewViewModel_Factory implements Factory<VaccineCertificateViewViewModel> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public VaccineCertificateViewViewModel_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public VaccineCertificateViewViewModel get() {
    return newInstance(healthRepositoryProvider.get());
  }

  public static VaccineCertificateViewViewModel_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new VaccineCertificateViewViewModel_Factory(healthRepositoryProvider);
  }

  /**
   * Static and provider-free, so a view model can be built from an existing repository without a
   * factory instance.
   */
  public static VaccineCertificateViewViewModel newInstance(HealthRepository healthRepository) {
    return new VaccineCertificateViewViewModel(healthRepository);
  }
}
