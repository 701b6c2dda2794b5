/*
 * Supplies a Picasso image loader built by the module from a context, two interceptors and an HTTP
 * client. get resolves the four providers in argument order and passes them to the static
 * provideAuthImageLoader. That method forwards to the module and rejects a null result. create and
 * the constructor only store the providers; nothing is resolved until get is called, and no result
 * is cached here.
 */
package co.rallaro.pxmobileid.di;

import android.content.Context;

import co.rallaro.common.network.interceptors.AuthenticatedInterceptor;
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MobileIdModule_ProvideAuthImageLoaderFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider;

  private final Provider<RemoveAcceptJsonInterceptor> removeAcceptJsonInterceptorProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MobileIdModule_ProvideAuthImageLoaderFactory(Provider<Context> contextProvider,
      Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider,
      Provider<RemoveAcceptJsonInterceptor> removeAcceptJsonInterceptorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.authenticatedInterceptorProvider = authenticatedInterceptorProvider;
    this.removeAcceptJsonInterceptorProvider = removeAcceptJsonInterceptorProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so the context is fetched first and the client last,
    // and each provider is asked again on every get call.
    return provideAuthImageLoader(contextProvider.get(), authenticatedInterceptorProvider.get(), removeAcceptJsonInterceptorProvider.get(), okHttpClientProvider.get());
  }

  public static MobileIdModule_ProvideAuthImageLoaderFactory create(
      Provider<Context> contextProvider,
      Provider<AuthenticatedInterceptor> authenticatedInterceptorProvider,
      Provider<RemoveAcceptJsonInterceptor> removeAcceptJsonInterceptorProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MobileIdModule_ProvideAuthImageLoaderFactory(contextProvider, authenticatedInterceptorProvider, removeAcceptJsonInterceptorProvider, okHttpClientProvider);
  }

  public static Picasso provideAuthImageLoader(Context context,
      AuthenticatedInterceptor authenticatedInterceptor,
      RemoveAcceptJsonInterceptor removeAcceptJsonInterceptor, OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here, instead of a null loader
    // reaching its users.
    return Preconditions.checkNotNullFromProvides(MobileIdModule.INSTANCE.provideAuthImageLoader(context, authenticatedInterceptor, removeAcceptJsonInterceptor, okHttpClient));
  }
}
