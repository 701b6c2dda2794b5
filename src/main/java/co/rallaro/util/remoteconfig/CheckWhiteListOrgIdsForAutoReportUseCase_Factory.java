/*
 * Supplies CheckWhiteListOrgIdsForAutoReportUseCase objects built from three dependencies: a
 * RemoteConfigManager, a PassesRepository and a ProxySDKClient. The factory stores their providers
 * when it is created. Each get resolves all three, in that order, and hands them to newInstance,
 * which calls the constructor. Every get therefore returns a new use case.
 */
package co.rallaro.util.remoteconfig;

import co.rallaro.passes.core.PassesRepository;
import co.rallaro.remoteconfig.RemoteConfigManager;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckWhiteListOrgIdsForAutoReportUseCase_Factory implements Factory<CheckWhiteListOrgIdsForAutoReportUseCase> {
  /**
   * Held as a provider, so the manager is resolved on each get rather than once when the factory
   * is built.
   */
  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<ProxySDKClient> sdkClientProvider;

  public CheckWhiteListOrgIdsForAutoReportUseCase_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> sdkClientProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.sdkClientProvider = sdkClientProvider;
  }

  @Override
  public CheckWhiteListOrgIdsForAutoReportUseCase get() {
    // All three parameter types differ, so passing the arguments in the wrong order is a compile
    // error rather than a silent mix-up.
    return newInstance(remoteConfigManagerProvider.get(), passesRepositoryProvider.get(), sdkClientProvider.get());
  }

  public static CheckWhiteListOrgIdsForAutoReportUseCase_Factory create(
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> sdkClientProvider) {
    return new CheckWhiteListOrgIdsForAutoReportUseCase_Factory(remoteConfigManagerProvider, passesRepositoryProvider, sdkClientProvider);
  }

  public static CheckWhiteListOrgIdsForAutoReportUseCase newInstance(
      RemoteConfigManager remoteConfigManager, PassesRepository passesRepository,
      ProxySDKClient sdkClient) {
    return new CheckWhiteListOrgIdsForAutoReportUseCase(remoteConfigManager, passesRepository, sdkClient);
  }
}
