/*
 * Builds ExpressModeSettingViewModel instances for Dagger from one AppConfigRepository provider.
 * get asks the provider for a repository and passes it to newInstance, which calls the view
 * model's constructor. No instance is kept, so each get returns a new view model.
 */
package co.rallaro.settings.expressmode;

import co.rallaro.core.appconfig.AppConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpressModeSettingViewModel_Factory implements Factory<ExpressModeSettingViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public ExpressModeSettingViewModel_Factory(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public ExpressModeSettingViewModel get() {
    // Looks up the repository on every call. Whether different view models share one repository
    // depends only on how the provider is scoped.
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static ExpressModeSettingViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new ExpressModeSettingViewModel_Factory(appConfigRepositoryProvider);
  }

  /**
   * Builds the view model from a repository the caller already has, skipping the provider
   * entirely.
   */
  public static ExpressModeSettingViewModel newInstance(AppConfigRepository appConfigRepository) {
    return new ExpressModeSettingViewModel(appConfigRepository);
  }
}
