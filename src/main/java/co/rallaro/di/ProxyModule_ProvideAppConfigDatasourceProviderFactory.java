/*
 * Builds an AppConfigDatasource for Dagger from four dependencies: preferences, a Context, a
 * location status source and an update checker. get() fetches each one from its provider, then
 * passes them to the static provide method, which calls ProxyModule.INSTANCE and throws if that
 * returns null. create() and the constructor only store the providers, so nothing is resolved
 * until get() runs.
 */
package co.rallaro.di;

import android.content.Context;
import android.content.SharedPreferences;

import co.rallaro.core.appconfig.AppConfigDatasource;
import co.rallaro.util.AppUpdateChecker;
import co.rallaro.util.location.LocationStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideAppConfigDatasourceProviderFactory implements Factory<AppConfigDatasource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LocationStatusProvider> locationStatusProvider;

  private final Provider<AppUpdateChecker> appUpdateCheckerProvider;

  public ProxyModule_ProvideAppConfigDatasourceProviderFactory(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.contextProvider = contextProvider;
    this.locationStatusProvider = locationStatusProvider;
    this.appUpdateCheckerProvider = appUpdateCheckerProvider;
  }

  @Override
  public AppConfigDatasource get() {
    // The four providers are asked in argument order (preferences, context, location, update
    // checker) on every call, so a failing provider stops the build before ProxyModule is reached.
    return provideAppConfigDatasourceProvider(sharedPreferencesProvider.get(), contextProvider.get(), locationStatusProvider.get(), appUpdateCheckerProvider.get());
  }

  public static ProxyModule_ProvideAppConfigDatasourceProviderFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Context> contextProvider,
      Provider<LocationStatusProvider> locationStatusProvider,
      Provider<AppUpdateChecker> appUpdateCheckerProvider) {
    return new ProxyModule_ProvideAppConfigDatasourceProviderFactory(sharedPreferencesProvider, contextProvider, locationStatusProvider, appUpdateCheckerProvider);
  }

  public static AppConfigDatasource provideAppConfigDatasourceProvider(
      SharedPreferences sharedPreferences, Context context, LocationStatusProvider locationStatus,
      AppUpdateChecker appUpdateChecker) {
    // Usable without a factory instance when the four dependencies are already at hand; a null
    // from ProxyModule raises an exception here.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideAppConfigDatasourceProvider(sharedPreferences, context, locationStatus, appUpdateChecker));
  }
}
