/*
 * Adapts RemoteConfigModule's RemoteConfigScope provider method to Dagger's Factory interface. It
 * holds only the module, so get simply forwards to the static provide method, which calls the
 * module without arguments and rejects a null result.
 */
package co.rallaro.remoteconfig.di;

import co.rallaro.remoteconfig.core.RemoteConfigScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvideRemoteConfigScope$PxRemoteConfig_productionWorldReleaseFactory implements Factory<RemoteConfigScope> {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideRemoteConfigScope$PxRemoteConfig_productionWorldReleaseFactory(
      RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfigScope get() {
    return provideRemoteConfigScope$PxRemoteConfig_productionWorldRelease(module);
  }

  public static RemoteConfigModule_ProvideRemoteConfigScope$PxRemoteConfig_productionWorldReleaseFactory create(
      RemoteConfigModule module) {
    return new RemoteConfigModule_ProvideRemoteConfigScope$PxRemoteConfig_productionWorldReleaseFactory(module);
  }

  public static RemoteConfigScope provideRemoteConfigScope$PxRemoteConfig_productionWorldRelease(
      RemoteConfigModule instance) {
    // checkNotNullFromProvides turns a null scope from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigScope$PxRemoteConfig_productionWorldRelease());
  }
}
