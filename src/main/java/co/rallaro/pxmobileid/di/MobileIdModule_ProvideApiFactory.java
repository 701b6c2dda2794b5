/*
 * Supplies the network API service to the dependency graph. get asks its two providers for an
 * authenticated interceptor and an HTTP client, then hands both to the module's provideApi. It
 * does this through a static method that also serves callers who already hold those values. The
 * factory keeps no result, so each get call asks the module again.
 */
package co.rallaro.pxmobileid.di;

import co.rallaro.common.network.interceptors.AuthenticatedInterceptor;
import co.rallaro.pxmobileid.data.network.MobleIdApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MobileIdModule_ProvideApiFactory implements Factory<MobleIdApiService> {
  private final Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MobileIdModule_ProvideApiFactory(
      Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.authenticatedInterceptorProvider = authenticatedInterceptorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MobleIdApiService get() {
    return provideApi(authenticatedInterceptorProvider.get(), okHttpClientProvider.get());
  }

  public static MobileIdModule_ProvideApiFactory create(
      Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MobileIdModule_ProvideApiFactory(authenticatedInterceptorProvider, okHttpClientProvider);
  }

  public static MobleIdApiService provideApi(AuthenticatedInterceptor authenticatedInterceptor,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null service.
    return Preconditions.checkNotNullFromProvides(MobileIdModule.INSTANCE.provideApi(authenticatedInterceptor, okHttpClient));
  }
}
