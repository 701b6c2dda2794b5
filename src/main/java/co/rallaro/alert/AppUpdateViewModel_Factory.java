/*
 * Creates AppUpdateViewModel instances for Dagger, whose only dependency is an
 * AppConfigRepository. The factory keeps the repository's provider and resolves it once per get
 * call. It then constructs the view model through newInstance, which callers may also use
 * directly.
 */
package co.rallaro.alert;

import co.rallaro.core.appconfig.AppConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateViewModel_Factory implements Factory<AppUpdateViewModel> {
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public AppUpdateViewModel_Factory(Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public AppUpdateViewModel get() {
    // The repository is fetched at call time rather than at factory construction, so scoping on
    // the provider decides whether successive view models share one repository.
    return newInstance(appConfigRepositoryProvider.get());
  }

  public static AppUpdateViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new AppUpdateViewModel_Factory(appConfigRepositoryProvider);
  }

  public static AppUpdateViewModel newInstance(AppConfigRepository appConfigRepository) {
    return new AppUpdateViewModel(appConfigRepository);
  }
}
