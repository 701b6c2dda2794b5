/*
 * Builds StoreQrVaccineCertificateUseCase instances for Dagger from a single HealthRepository
 * provider. The constructor only keeps the provider, and each get call asks it for a repository at
 * that moment and passes it to newInstance. create builds a new factory on every call, and
 * newInstance lets callers construct the use case with a repository they already hold.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StoreQrVaccineCertificateUseCase_Factory implements Factory<StoreQrVaccineCertificateUseCase> {
  private final Provider<HealthRepository> HealthRepositoryProvider;

  public StoreQrVaccineCertificateUseCase_Factory(
      Provider<HealthRepository> HealthRepositoryProvider) {
    this.HealthRepositoryProvider = HealthRepositoryProvider;
  }

  @Override
  public StoreQrVaccineCertificateUseCase get() {
    return newInstance(HealthRepositoryProvider.get());
  }

  public static StoreQrVaccineCertificateUseCase_Factory create(
      Provider<HealthRepository> HealthRepositoryProvider) {
    return new StoreQrVaccineCertificateUseCase_Factory(HealthRepositoryProvider);
  }

  public static StoreQrVaccineCertificateUseCase newInstance(HealthRepository HealthRepository) {
    return new StoreQrVaccineCertificateUseCase(HealthRepository);
  }
}
