/*
 * Dagger factory for HealthRepositoryImpl that holds nine providers: the two DAOs, five network
 * use cases, the QR Decoders and HealthNetwork. create() and the constructor only store the
 * providers, so nothing is resolved until get(). get() then asks every provider for a value on
 * each call and passes them positionally to newInstance, which calls the repository constructor.
 * The parameter order is shared by the constructor, create(), newInstance() and the repository;
 * because all nine types differ, a mismatched order fails to compile rather than wiring the wrong
 * object.
 */
package co.rallaro.pass.health.data;

import co.rallaro.pass.health.data.network.AcceptTestResultAutoShareRequestUseCase;
import co.rallaro.pass.health.data.network.HealthNetwork;
import co.rallaro.pass.health.data.network.RejectVaccinationRequestUseCase;
import co.rallaro.pass.health.data.network.UploadTestFileRequestUseCase;
import co.rallaro.pass.health.data.network.UploadVaccinationFileRequestUseCase;
import co.rallaro.pass.health.data.network.UploadVaccinationQRRequestUseCase;
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthRepositoryImpl_Factory implements Factory<HealthRepositoryImpl> {
  /**
   * Whether this yields a shared or a fresh DAO depends on the binding behind the provider, not on
   * this class.
   */
  private final Provider<HealthPassStatusDao> healthPassStatusDaoProvider;

  private final Provider<HealthRequestIgnoreDao> healthRequestPendingIgnoreDaoProvider;

  /**
   * This and the next four use-case providers fill the repository's third through seventh
   * constructor arguments in declaration order.
   */
  private final Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider;

  private final Provider<UploadVaccinationFileRequestUseCase> uploadVaccinationFileRequestUseCaseProvider;

  private final Provider<AcceptTestResultAutoShareRequestUseCase> acceptTestResultAutoShareRequestUseCaseProvider;

  private final Provider<UploadTestFileRequestUseCase> uploadTestFileRequestUseCaseProvider;

  private final Provider<UploadVaccinationQRRequestUseCase> uploadVaccinationQRRequestUseCaseProvider;

  /**
   * The same Decoders type the use-case factories receive; here it reaches the repository as its
   * eighth argument, just before HealthNetwork.
   */
  private final Provider<Decoders> qrDecodersProvider;

  private final Provider<HealthNetwork> healthNetworkProvider;

  /**
   * Stores the providers without calling any of them, so building the factory creates no
   * dependencies.
   */
  public HealthRepositoryImpl_Factory(
      Provider<HealthPassStatusDao> healthPassStatusDaoProvider,
      Provider<HealthRequestIgnoreDao> healthRequestPendingIgnoreDaoProvider,
      Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider,
      Provider<UploadVaccinationFileRequestUseCase> uploadVaccinationFileRequestUseCaseProvider,
      Provider<AcceptTestResultAutoShareRequestUseCase> acceptTestResultAutoShareRequestUseCaseProvider,
      Provider<UploadTestFileRequestUseCase> uploadTestFileRequestUseCaseProvider,
      Provider<UploadVaccinationQRRequestUseCase> uploadVaccinationQRRequestUseCaseProvider,
      Provider<Decoders> qrDecodersProvider, Provider<HealthNetwork> healthNetworkProvider) {
    this.healthPassStatusDaoProvider = healthPassStatusDaoProvider;
    this.healthRequestPendingIgnoreDaoProvider = healthRequestPendingIgnoreDaoProvider;
    this.rejectVaccinationRequestUseCaseProvider = rejectVaccinationRequestUseCaseProvider;
    this.uploadVaccinationFileRequestUseCaseProvider = uploadVaccinationFileRequestUseCaseProvider;
    this.acceptTestResultAutoShareRequestUseCaseProvider = acceptTestResultAutoShareRequestUseCaseProvider;
    this.uploadTestFileRequestUseCaseProvider = uploadTestFileRequestUseCaseProvider;
    this.uploadVaccinationQRRequestUseCaseProvider = uploadVaccinationQRRequestUseCaseProvider;
    this.qrDecodersProvider = qrDecodersProvider;
    this.healthNetworkProvider = healthNetworkProvider;
  }

  /**
   * Each call resolves all nine providers in argument order and returns a new repository; keeping
   * a single repository instance has to be handled by whatever wraps this factory.
   */
  @Override
  public HealthRepositoryImpl get() {
    return newInstance(healthPassStatusDaoProvider.get(), healthRequestPendingIgnoreDaoProvider.get(), rejectVaccinationRequestUseCaseProvider.get(), uploadVaccinationFileRequestUseCaseProvider.get(), acceptTestResultAutoShareRequestUseCaseProvider.get(), uploadTestFileRequestUseCaseProvider.get(), uploadVaccinationQRRequestUseCaseProvider.get(), qrDecodersProvider.get(), healthNetworkProvider.get());
  }

  /**
   * Static entry point for the wiring code; it does exactly what the constructor does.
   */
  public static HealthRepositoryImpl_Factory create(
      Provider<HealthPassStatusDao> healthPassStatusDaoProvider,
      Provider<HealthRequestIgnoreDao> healthRequestPendingIgnoreDaoProvider,
      Provider<RejectVaccinationRequestUseCase> rejectVaccinationRequestUseCaseProvider,
      Provider<UploadVaccinationFileRequestUseCase> uploadVaccinationFileRequestUseCaseProvider,
      Provider<AcceptTestResultAutoShareRequestUseCase> acceptTestResultAutoShareRequestUseCaseProvider,
      Provider<UploadTestFileRequestUseCase> uploadTestFileRequestUseCaseProvider,
      Provider<UploadVaccinationQRRequestUseCase> uploadVaccinationQRRequestUseCaseProvider,
      Provider<Decoders> qrDecodersProvider, Provider<HealthNetwork> healthNetworkProvider) {
    return new HealthRepositoryImpl_Factory(healthPassStatusDaoProvider, healthRequestPendingIgnoreDaoProvider, rejectVaccinationRequestUseCaseProvider, uploadVaccinationFileRequestUseCaseProvider, acceptTestResultAutoShareRequestUseCaseProvider, uploadTestFileRequestUseCaseProvider, uploadVaccinationQRRequestUseCaseProvider, qrDecodersProvider, healthNetworkProvider);
  }

  /**
   * Takes already-resolved values, so it can build a repository without any providers; the
   * decoders and network parameters map to the last two constructor arguments.
   */
  public static HealthRepositoryImpl newInstance(HealthPassStatusDao healthPassStatusDao,
      HealthRequestIgnoreDao healthRequestPendingIgnoreDao,
      RejectVaccinationRequestUseCase rejectVaccinationRequestUseCase,
      UploadVaccinationFileRequestUseCase uploadVaccinationFileRequestUseCase,
      AcceptTestResultAutoShareRequestUseCase acceptTestResultAutoShareRequestUseCase,
      UploadTestFileRequestUseCase uploadTestFileRequestUseCase,
      UploadVaccinationQRRequestUseCase uploadVaccinationQRRequestUseCase, Decoders decoders,
      HealthNetwork network) {
    return new HealthRepositoryImpl(healthPassStatusDao, healthRequestPendingIgnoreDao, rejectVaccinationRequestUseCase, uploadVaccinationFileRequestUseCase, acceptTestResultAutoShareRequestUseCase, uploadTestFileRequestUseCase, uploadVaccinationQRRequestUseCase, decoders, network);
  }
}
