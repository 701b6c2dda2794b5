/*
 * Builds LoadPendingQrCertificateUseCase instances for Dagger from a HealthRepository provider.
 * The repository is fetched on every get call rather than at construction, then passed to
 * newInstance. create wraps a provider in a new factory, and newInstance builds the use case from
 * a repository that is already resolved.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.pass.health.data.HealthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadPendingQrCertificateUseCase_Factory implements Factory<LoadPendingQrCertificateUseCase> {
  private final Provider<HealthRepository> healthRepositoryProvider;

  public LoadPendingQrCertificateUseCase_Factory(
      Provider<HealthRepository> healthRepositoryProvider) {
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public LoadPendingQrCertificateUseCase get() {
    return newInstance(healthRepositoryProvider.get());
  }

  public static LoadPendingQrCertificateUseCase_Factory create(
      Provider<HealthRepository> healthRepositoryProvider) {
    return new LoadPendingQrCertificateUseCase_Factory(healthRepositoryProvider);
  }

  public static LoadPendingQrCertificateUseCase newInstance(HealthRepository healthRepository) {
    return new LoadPendingQrCertificateUseCase(healthRepository);
  }
}
