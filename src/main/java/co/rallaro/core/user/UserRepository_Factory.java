/*
 * Supplies UserRepository instances to a Dagger graph from seven providers, one per constructor
 * argument. The constructor, normally reached through create, only stores the providers. get()
 * later resolves each of them and passes the values in constructor order to newInstance, which
 * invokes the UserRepository constructor. A new repository is built on every get() call, and
 * whether its dependencies are shared is left to the providers.
 */
package co.rallaro.core.user;

import co.rallaro.VeriffDatasource;
import co.rallaro.core.appconfig.AppConfigDatasource;
import co.rallaro.core.card.UserCardDao;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  /**
   * Providers are kept unresolved, so each dependency is fetched only when get() runs, not when
   * the factory is built.
   */
  private final Provider<UserCardDao> userCardDaoProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<AppConfigDatasource> appConfigDatasourceProvider;

  private final Provider<AnonymousUserDatasource> anonymousUserDatasourceProvider;

  private final Provider<ProxyUserLocalDatasource> proxyUserLocalDatasourceProvider;

  private final Provider<VeriffDatasource> veriffDatasourceProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  public UserRepository_Factory(Provider<UserCardDao> userCardDaoProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<AppConfigDatasource> appConfigDatasourceProvider,
      Provider<AnonymousUserDatasource> anonymousUserDatasourceProvider,
      Provider<ProxyUserLocalDatasource> proxyUserLocalDatasourceProvider,
      Provider<VeriffDatasource> veriffDatasourceProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    // Only stores references; nothing is resolved or checked for null here.
    this.userCardDaoProvider = userCardDaoProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.appConfigDatasourceProvider = appConfigDatasourceProvider;
    this.anonymousUserDatasourceProvider = anonymousUserDatasourceProvider;
    this.proxyUserLocalDatasourceProvider = proxyUserLocalDatasourceProvider;
    this.veriffDatasourceProvider = veriffDatasourceProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Provider calls run in the parameter order of newInstance; an exception from one stops the
    // rest, and no repository is returned.
    return newInstance(userCardDaoProvider.get(), proxySDKClientProvider.get(), appConfigDatasourceProvider.get(), anonymousUserDatasourceProvider.get(), proxyUserLocalDatasourceProvider.get(), veriffDatasourceProvider.get(), healthRepositoryProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserCardDao> userCardDaoProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<AppConfigDatasource> appConfigDatasourceProvider,
      Provider<AnonymousUserDatasource> anonymousUserDatasourceProvider,
      Provider<ProxyUserLocalDatasource> proxyUserLocalDatasourceProvider,
      Provider<VeriffDatasource> veriffDatasourceProvider,
      Provider<HealthRepository> healthRepositoryProvider) {
    // Same as the constructor; gives a static way to build the factory from the seven providers.
    return new UserRepository_Factory(userCardDaoProvider, proxySDKClientProvider, appConfigDatasourceProvider, anonymousUserDatasourceProvider, proxyUserLocalDatasourceProvider, veriffDatasourceProvider, healthRepositoryProvider);
  }

  public static UserRepository newInstance(UserCardDao userCardDao, ProxySDKClient proxySDKClient,
      AppConfigDatasource appConfigDatasource, AnonymousUserDatasource anonymousUserDatasource,
      ProxyUserLocalDatasource proxyUserLocalDatasource, VeriffDatasource veriffDatasource,
      HealthRepository healthRepository) {
    // Lets callers with ready dependencies build a repository without providers; get() also ends
    // here.
    return new UserRepository(userCardDao, proxySDKClient, appConfigDatasource, anonymousUserDatasource, proxyUserLocalDatasource, veriffDatasource, healthRepository);
  }
}
