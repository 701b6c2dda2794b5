/*
 * Adapts RemoteConfigModule's RemoteConfigApi provider method to Dagger's Factory interface. The
 * module instance and an OkHttpClient provider are fixed at construction. Each get call resolves a
 * client, then passes both to the static provide method, which calls the module and rejects a null
 * result.
 */
package co.rallaro.remoteconfig.di;

import co.rallaro.remoteconfig.data.network.RemoteConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvideRemoteConfigApi$PxRemoteConfig_productionWorldReleaseFactory implements Factory<RemoteConfigApi> {
  private final RemoteConfigModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public RemoteConfigModule_ProvideRemoteConfigApi$PxRemoteConfig_productionWorldReleaseFactory(
      RemoteConfigModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RemoteConfigApi get() {
    // The client is requested from its provider on every call; nothing is cached in this factory.
    return provideRemoteConfigApi$PxRemoteConfig_productionWorldRelease(module, okHttpClientProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigApi$PxRemoteConfig_productionWorldReleaseFactory create(
      RemoteConfigModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigApi$PxRemoteConfig_productionWorldReleaseFactory(module, okHttpClientProvider);
  }

  public static RemoteConfigApi provideRemoteConfigApi$PxRemoteConfig_productionWorldRelease(
      RemoteConfigModule instance, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws if the module method returns null, so a null API fails here
    // at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigApi$PxRemoteConfig_productionWorldRelease(okHttpClient));
  }
}
