/*
 * Supplies TransitionToAnonymousUserUseCase instances to a Dagger graph. The constructor, usually
 * reached through create, only captures the nine Provider fields and leaves them unresolved until
 * get() runs. get() then asks every provider for a value and hands the nine results, in
 * constructor order, to newInstance, which calls the use case's constructor. Each get() call
 * therefore builds a new use case, while the providers alone decide whether its dependencies are
 * shared or fresh.
 */
package co.rallaro.core.user;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.ClearProxyDatabaseUseCase;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.signout.CancelPendingJobsUseCase;
import co.rallaro.signout.RemoveNotificationsUseCase;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.util.UserPhotoImporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransitionToAnonymousUserUseCase_Factory implements Factory<TransitionToAnonymousUserUseCase> {
  /**
   * Each field holds a provider rather than a value, so a dependency is not created until get() is
   * called, and one factory can serve many get() calls.
   */
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider;

  private final Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider;

  private final Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<UserPhotoImporter> photoUrlImporterProvider;

  public TransitionToAnonymousUserUseCase_Factory(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider,
      Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider,
      Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserPhotoImporter> photoUrlImporterProvider) {
    // These are assignments only and no provider is called here, so building the factory cannot
    // fail because a dependency cannot yet be created.
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.cancelPendingJobsUseCaseProvider = cancelPendingJobsUseCaseProvider;
    this.removeNotificationsUseCaseProvider = removeNotificationsUseCaseProvider;
    this.clearProxyDatabaseUseCaseProvider = clearProxyDatabaseUseCaseProvider;
    this.telemetryProvider = telemetryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.photoUrlImporterProvider = photoUrlImporterProvider;
  }

  @Override
  public TransitionToAnonymousUserUseCase get() {
    // Resolves the providers left to right in the constructor's parameter order; if any provider
    // throws, the remaining ones are not called and no use case is built.
    return newInstance(proxySDKClientProvider.get(), userRepositoryProvider.get(), cancelPendingJobsUseCaseProvider.get(), removeNotificationsUseCaseProvider.get(), clearProxyDatabaseUseCaseProvider.get(), telemetryProvider.get(), dispatcherProvider.get(), passesRepositoryProvider.get(), photoUrlImporterProvider.get());
  }

  public static TransitionToAnonymousUserUseCase_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider,
      Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider,
      Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserPhotoImporter> photoUrlImporterProvider) {
    // Static entry point equal to calling the constructor, giving callers one place to build the
    // factory from providers.
    return new TransitionToAnonymousUserUseCase_Factory(proxySDKClientProvider, userRepositoryProvider, cancelPendingJobsUseCaseProvider, removeNotificationsUseCaseProvider, clearProxyDatabaseUseCaseProvider, telemetryProvider, dispatcherProvider, passesRepositoryProvider, photoUrlImporterProvider);
  }

  public static TransitionToAnonymousUserUseCase newInstance(ProxySDKClient proxySDKClient,
      UserRepository userRepository, CancelPendingJobsUseCase cancelPendingJobsUseCase,
      RemoveNotificationsUseCase removeNotificationsUseCase,
      ClearProxyDatabaseUseCase clearProxyDatabaseUseCase, PxTelemetry telemetry,
      DispatcherProvider dispatcherProvider, PassesRepository passesRepository,
      UserPhotoImporter photoUrlImporter) {
    // Direct constructor call that skips providers, usable when the caller already holds all nine
    // dependencies; get() routes through here, so both paths build the object the same way.
    return new TransitionToAnonymousUserUseCase(proxySDKClient, userRepository, cancelPendingJobsUseCase, removeNotificationsUseCase, clearProxyDatabaseUseCase, telemetry, dispatcherProvider, passesRepository, photoUrlImporter);
  }
}
