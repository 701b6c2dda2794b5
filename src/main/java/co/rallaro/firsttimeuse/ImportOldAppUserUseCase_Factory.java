/*
 * Builds ImportOldAppUserUseCase from a UserRepository and an OAuthTokenStore. get takes both from
 * their providers on each call. newInstance takes values that are already resolved. Both paths
 * reach the same constructor with the same argument order.
 */
package co.rallaro.firsttimeuse;

import co.rallaro.core.user.UserRepository;
import co.rallaro.sdk.util.OAuthTokenStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImportOldAppUserUseCase_Factory implements Factory<ImportOldAppUserUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OAuthTokenStore> tokenStoreProvider;

  public ImportOldAppUserUseCase_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<OAuthTokenStore> tokenStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public ImportOldAppUserUseCase get() {
    return newInstance(userRepositoryProvider.get(), tokenStoreProvider.get());
  }

  public static ImportOldAppUserUseCase_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OAuthTokenStore> tokenStoreProvider) {
    return new ImportOldAppUserUseCase_Factory(userRepositoryProvider, tokenStoreProvider);
  }

  public static ImportOldAppUserUseCase newInstance(UserRepository userRepository,
      OAuthTokenStore tokenStore) {
    return new ImportOldAppUserUseCase(userRepository, tokenStore);
  }
}
