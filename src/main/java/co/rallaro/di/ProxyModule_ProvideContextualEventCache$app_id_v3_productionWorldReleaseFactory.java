/*
 * Supplies a ContextualEventCache built from a Context; get() resolves the Context and passes it
 * to the static provide method, which calls the ProxyModule method of the same name and rejects
 * null.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.contextual.ContextualEventCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideContextualEventCache$app_id_v3_productionWorldReleaseFactory implements Factory<ContextualEventCache> {
  private final Provider<Context> contextProvider;

  public ProxyModule_ProvideContextualEventCache$app_id_v3_productionWorldReleaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextualEventCache get() {
    return provideContextualEventCache$app_id_v3_productionWorldRelease(contextProvider.get());
  }

  public static ProxyModule_ProvideContextualEventCache$app_id_v3_productionWorldReleaseFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideContextualEventCache$app_id_v3_productionWorldReleaseFactory(contextProvider);
  }

  public static ContextualEventCache provideContextualEventCache$app_id_v3_productionWorldRelease(
      Context context) {
    // The method name carries the $app_id_v3_productionWorldRelease suffix as it stands, and it
    // must keep matching ProxyModule's method exactly or this call will not compile.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideContextualEventCache$app_id_v3_productionWorldRelease(context));
  }
}
