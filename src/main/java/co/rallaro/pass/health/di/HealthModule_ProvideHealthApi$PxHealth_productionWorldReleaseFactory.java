/*
 * Builds the HealthApi for the dependency graph from an OkHttpClient and a
 * SoftAuthenticatedInterceptor, both taken from injected providers. get resolves the two
 * dependencies and passes them to HealthModule's provider method. create is the static entry point
 * for building the factory, and the static provide method lets callers skip the providers
 * altogether.
 */
package co.rallaro.pass.health.di;

import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor;
import co.rallaro.pass.health.data.network.retrofit.HealthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HealthModule_ProvideHealthApi$PxHealth_productionWorldReleaseFactory implements Factory<HealthApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider;

  public HealthModule_ProvideHealthApi$PxHealth_productionWorldReleaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.softAuthenticatedInterceptorProvider = softAuthenticatedInterceptorProvider;
  }

  @Override
  public HealthApi get() {
    // Each call resolves both providers again and asks the module for a new HealthApi; nothing is
    // memoized here.
    return provideHealthApi$PxHealth_productionWorldRelease(okHttpClientProvider.get(), softAuthenticatedInterceptorProvider.get());
  }

  public static HealthModule_ProvideHealthApi$PxHealth_productionWorldReleaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider) {
    return new HealthModule_ProvideHealthApi$PxHealth_productionWorldReleaseFactory(okHttpClientProvider, softAuthenticatedInterceptorProvider);
  }

  public static HealthApi provideHealthApi$PxHealth_productionWorldRelease(
      OkHttpClient okHttpClient, SoftAuthenticatedInterceptor softAuthenticatedInterceptor) {
    // Rejects a null result from the module with a NullPointerException instead of passing null
    // into the graph.
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideHealthApi$PxHealth_productionWorldRelease(okHttpClient, softAuthenticatedInterceptor));
  }
}
