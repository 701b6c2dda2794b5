/*
 * Builds the PassesApi for Dagger from an OkHttpClient and a SoftAuthenticatedInterceptor. get
 * resolves both providers, and the static method then passes them to PassesModule.INSTANCE. The
 * result is checked with checkNotNullFromProvides, so a null from the module fails here instead of
 * reaching users of the API.
 */
package co.rallaro.passes.di;

import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor;
import co.rallaro.passes.data.network.retrofit.PassesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PassesModule_ProvidePassesApi$PxPasses_productionWorldReleaseFactory implements Factory<PassesApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the interceptor that is handed to the module along with the client; this factory does
   * not use it itself.
   */
  private final Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider;

  public PassesModule_ProvidePassesApi$PxPasses_productionWorldReleaseFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.softAuthenticatedInterceptorProvider = softAuthenticatedInterceptorProvider;
  }

  @Override
  public PassesApi get() {
    return providePassesApi$PxPasses_productionWorldRelease(okHttpClientProvider.get(), softAuthenticatedInterceptorProvider.get());
  }

  public static PassesModule_ProvidePassesApi$PxPasses_productionWorldReleaseFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<SoftAuthenticatedInterceptor> softAuthenticatedInterceptorProvider) {
    return new PassesModule_ProvidePassesApi$PxPasses_productionWorldReleaseFactory(okHttpClientProvider, softAuthenticatedInterceptorProvider);
  }

  public static PassesApi providePassesApi$PxPasses_productionWorldRelease(OkHttpClient okHttpClient,
      SoftAuthenticatedInterceptor softAuthenticatedInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // calling this static method directly gives the same null check as calling get.
    return Preconditions.checkNotNullFromProvides(PassesModule.INSTANCE.providePassesApi$PxPasses_productionWorldRelease(okHttpClient, softAuthenticatedInterceptor));
  }
}
