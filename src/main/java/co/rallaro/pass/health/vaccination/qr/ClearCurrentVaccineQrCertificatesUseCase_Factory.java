/*
 * Builds ClearCurrentVaccineQrCertificatesUseCase from a HealthRepository. create wraps the
 * repository provider, and get passes one repository from it to newInstance, which calls the use
 * case constructor. The same shape appears in ConfirmPendingQrCertificateUseCase_Factory.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearCurrentVaccineQrCertificatesUseCase_Factory implements Factory<ClearCurrentVaccineQrCertificatesUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public ClearCurrentVaccineQrCertificatesUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public ClearCurrentVaccineQrCertificatesUseCase get() {
    // The provider is asked again on every call, so each use case built gets whatever repository
    // the provider returns then.
    return newInstance(healthRepositoryProvider.get());
  }

  public static ClearCurrentVaccineQrCertificatesUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new ClearCurrentVaccineQrCertificatesUseCase_Factory(healthRepositoryProvider);
  }

  public static ClearCurrentVaccineQrCertificatesUseCase newInstance(
      HealthRepository healthRepository) {
    return new ClearCurrentVaccineQrCertificatesUseCase(healthRepository);
  }
}
