/*
 * Supplies an AvatarLoader by passing a ProxySDKClient, taken from its provider on each get, to
 * the held UiComponentsModule instance. The static create and provideAvatarLoader methods let the
 * graph either build this factory or get the loader directly from already-resolved values.
 */
package co.rallaro.di;

import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.uicomponents.AvatarLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UiComponentsModule_ProvideAvatarLoaderFactory implements Factory<AvatarLoader> {
  private final UiComponentsModule module;

  private final Provider<ProxySDKClient> sdkClientProvider;

  public UiComponentsModule_ProvideAvatarLoaderFactory(UiComponentsModule module,
      Provider<ProxySDKClient> sdkClientProvider) {
    this.module = module;
    this.sdkClientProvider = sdkClientProvider;
  }

  @Override
  public AvatarLoader get() {
    return provideAvatarLoader(module, sdkClientProvider.get());
  }

  public static UiComponentsModule_ProvideAvatarLoaderFactory create(UiComponentsModule module,
      Provider<ProxySDKClient> sdkClientProvider) {
    return new UiComponentsModule_ProvideAvatarLoaderFactory(module, sdkClientProvider);
  }

  public static AvatarLoader provideAvatarLoader(UiComponentsModule instance,
      ProxySDKClient sdkClient) {
    // A null result from the module raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideAvatarLoader(sdkClient));
  }
}
