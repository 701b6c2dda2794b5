/*
 * Assembles SignOutUseCase from thirteen collaborators: the SDK client, six smaller use cases from
 * this package (stopping services, removing the account, cancelling pending jobs, removing
 * notifications, clearing preferences and clearing the database), telemetry, a dispatcher provider
 * and four repositories. Dagger calls create once with a Provider for each collaborator. Each get
 * then pulls one value from every provider and hands them to newInstance, which calls the
 * constructor. The constructor, create, get and newInstance all list the collaborators in the same
 * order.
 */
package co.rallaro.signout;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignOutUseCase_Factory implements Factory<SignOutUseCase> {
  /**
   * The SDK client is also a dependency of StopServicesUseCase and ForcedSignOutUseCase, which get
   * it through their own factories.
   */
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  /**
   * The next six providers supply sign-out steps that exist as separate use case classes, each
   * with its own factory class in this package.
   */
  private final Provider<StopServicesUseCase> stopServicesUseCaseProvider;

  private final Provider<RemoveAccountUseCase> removeAccountUseCaseProvider;

  private final Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider;

  private final Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider;

  private final Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider;

  private final Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider;

  /**
   * The remaining providers cover telemetry, the dispatcher provider and four repositories
   * (passes, user, health and mobile ID) that SignOutUseCase receives directly rather than through
   * a smaller use case.
   */
  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  /**
   * Every parameter has a distinct Provider type, so a reordered argument list fails to compile
   * instead of silently swapping dependencies. Adding a collaborator means updating this
   * constructor, the fields, get, create and newInstance together.
   */
  public SignOutUseCase_Factory(Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<StopServicesUseCase> stopServicesUseCaseProvider,
      Provider<RemoveAccountUseCase> removeAccountUseCaseProvider,
      Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider,
      Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.stopServicesUseCaseProvider = stopServicesUseCaseProvider;
    this.removeAccountUseCaseProvider = removeAccountUseCaseProvider;
    this.cancelPendingJobsUseCaseProvider = cancelPendingJobsUseCaseProvider;
    this.removeNotificationsUseCaseProvider = removeNotificationsUseCaseProvider;
    this.clearPreferencesUseCaseProvider = clearPreferencesUseCaseProvider;
    this.clearProxyDatabaseUseCaseProvider = clearProxyDatabaseUseCaseProvider;
    this.telemetryProvider = telemetryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
  }

  @Override
  public SignOutUseCase get() {
    // Each call reads all thirteen providers once, left to right in constructor order. Any
    // provider that is not scoped therefore yields new sub use cases for every SignOutUseCase
    // built here.
    return newInstance(proxySDKClientProvider.get(), stopServicesUseCaseProvider.get(), removeAccountUseCaseProvider.get(), cancelPendingJobsUseCaseProvider.get(), removeNotificationsUseCaseProvider.get(), clearPreferencesUseCaseProvider.get(), clearProxyDatabaseUseCaseProvider.get(), telemetryProvider.get(), dispatcherProvider.get(), passesRepositoryProvider.get(), userRepositoryProvider.get(), healthRepositoryProvider.get(), mobileIdRepositoryProvider.get());
  }

  /**
   * Only stores the providers and reads none of them, so nothing is constructed until get runs.
   */
  public static SignOutUseCase_Factory create(
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<StopServicesUseCase> stopServicesUseCaseProvider,
      Provider<RemoveAccountUseCase> removeAccountUseCaseProvider,
      Provider<CancelPendingJobsUseCase> cancelPendingJobsUseCaseProvider,
      Provider<RemoveNotificationsUseCase> removeNotificationsUseCaseProvider,
      Provider<ClearPreferencesUseCase> clearPreferencesUseCaseProvider,
      Provider<ClearProxyDatabaseUseCase> clearProxyDatabaseUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider) {
    return new SignOutUseCase_Factory(proxySDKClientProvider, stopServicesUseCaseProvider, removeAccountUseCaseProvider, cancelPendingJobsUseCaseProvider, removeNotificationsUseCaseProvider, clearPreferencesUseCaseProvider, clearProxyDatabaseUseCaseProvider, telemetryProvider, dispatcherProvider, passesRepositoryProvider, userRepositoryProvider, healthRepositoryProvider, mobileIdRepositoryProvider);
  }

  /**
   * Takes ready instances instead of providers, so a caller can build the use case without going
   * through Dagger.
   */
  public static SignOutUseCase newInstance(ProxySDKClient proxySDKClient,
      StopServicesUseCase stopServicesUseCase, RemoveAccountUseCase removeAccountUseCase,
      CancelPendingJobsUseCase cancelPendingJobsUseCase,
      RemoveNotificationsUseCase removeNotificationsUseCase,
      ClearPreferencesUseCase clearPreferencesUseCase,
      ClearProxyDatabaseUseCase clearProxyDatabaseUseCase, PxTelemetry telemetry,
      DispatcherProvider dispatcherProvider, PassesRepository passesRepository,
      UserRepository userRepository, HealthRepository healthRepository,
      MobileIdRepository mobileIdRepository) {
    // The argument order must match the SignOutUseCase constructor exactly. The repository and use
    // case types all differ, so a mismatch is caught at compile time.
    return new SignOutUseCase(proxySDKClient, stopServicesUseCase, removeAccountUseCase, cancelPendingJobsUseCase, removeNotificationsUseCase, clearPreferencesUseCase, clearProxyDatabaseUseCase, telemetry, dispatcherProvider, passesRepository, userRepository, healthRepository, mobileIdRepository);
  }
}
