/*
 * Builds ConfirmPendingQrCertificateUseCase from a HealthRepository. create stores the repository
 * provider, and each get pulls one repository from it and passes it to newInstance, which calls
 * the use case constructor.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfirmPendingQrCertificateUseCase_Factory implements Factory<ConfirmPendingQrCertificateUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public ConfirmPendingQrCertificateUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public ConfirmPendingQrCertificateUseCase get() {
    // A new use case is built per call, so it should not be expected to keep state between
    // requests.
    return newInstance(healthRepositoryProvider.get());
  }

  public static ConfirmPendingQrCertificateUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new ConfirmPendingQrCertificateUseCase_Factory(healthRepositoryProvider);
  }

  public static ConfirmPendingQrCertificateUseCase newInstance(
      HealthRepository healthRepository) {
    return new ConfirmPendingQrCertificateUseCase(healthRepository);
  }
}
