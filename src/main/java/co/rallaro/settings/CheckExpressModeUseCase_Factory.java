/*
 * Builds CheckExpressModeUseCase objects for Dagger from one provider of AppConfigRepository. get
 * asks that provider for a repository and passes it to newInstance, which calls the constructor,
 * so each get returns a new use case.
 */
package co.rallaro.settings;

import co.rallaro.core.appconfig.AppConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckExpressModeUseCase_Factory implements Factory<CheckExpressModeUseCase> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public CheckExpressModeUseCase_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public CheckExpressModeUseCase get() {
    // The repository is looked up on each call, not when the factory is built. Whether several use
    // cases share one repository depends on how the provider is scoped.
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static CheckExpressModeUseCase_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new CheckExpressModeUseCase_Factory(appConfigRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without going through a
   * provider.
   */
  public static CheckExpressModeUseCase newInstance(AppConfigRepository appConfigRepository) {
    return new CheckExpressModeUseCase(appConfigRepository);
  }
}
