/*
 * Builds EnableSignalUseCase objects for Dagger from providers of UserRepository,
 * AppConfigDatasource and CommStateProvider. The providers are fixed when the factory is made.
 * get() resolves each one in that order and passes the results to newInstance, which invokes the
 * use case constructor. LoginWithProxyUserUseCase_Factory takes a provider of EnableSignalUseCase,
 * the type built here.
 */
package co.rallaro.core.user;

import co.rallaro.core.CommStateProvider;
import co.rallaro.core.appconfig.AppConfigDatasource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnableSignalUseCase_Factory implements Factory<EnableSignalUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppConfigDatasource> appConfigDatasourceProvider;

  private final Provider<CommStateProvider> commStateProvider;

  public EnableSignalUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AppConfigDatasource> appConfigDatasourceProvider,
      Provider<CommStateProvider> commStateProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appConfigDatasourceProvider = appConfigDatasourceProvider;
    this.commStateProvider = commStateProvider;
  }

  @Override
  public EnableSignalUseCase get() {
    // Each call resolves the three providers again and creates a separate use case.
    return newInstance(userRepositoryProvider.get(), appConfigDatasourceProvider.get(), commStateProvider.get());
  }

  public static EnableSignalUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppConfigDatasource> appConfigDatasourceProvider,
      Provider<CommStateProvider> commStateProvider) {
    return new EnableSignalUseCase_Factory(userRepositoryProvider, appConfigDatasourceProvider, commStateProvider);
  }

  public static EnableSignalUseCase newInstance(UserRepository userRepository,
      AppConfigDatasource appConfigDatasource, CommStateProvider commStateProvider) {
    // The argument order must match the EnableSignalUseCase constructor: user repository, app
    // config, comm state.
    return new EnableSignalUseCase(userRepository, appConfigDatasource, commStateProvider);
  }
}
