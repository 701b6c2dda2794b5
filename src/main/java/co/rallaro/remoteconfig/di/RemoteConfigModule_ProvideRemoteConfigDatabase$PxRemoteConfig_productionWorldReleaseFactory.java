/*
 * Adapts RemoteConfigModule's RemoteConfigDatabase provider method to Dagger's Factory interface.
 * Construction fixes the module and a Context provider. get resolves a Context on every call and
 * forwards it with the module to the static provide method, which delegates to the module and
 * rejects a null database.
 */
package co.rallaro.remoteconfig.di;

import android.content.Context;

import co.rallaro.remoteconfig.data.db.RemoteConfigDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvideRemoteConfigDatabase$PxRemoteConfig_productionWorldReleaseFactory implements Factory<RemoteConfigDatabase> {
  private final RemoteConfigModule module;

  private final Provider<Context> contextProvider;

  public RemoteConfigModule_ProvideRemoteConfigDatabase$PxRemoteConfig_productionWorldReleaseFactory(
      RemoteConfigModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoteConfigDatabase get() {
    // Whether repeated calls return one database or several depends entirely on the module method
    // and on any scoping applied outside this factory.
    return provideRemoteConfigDatabase$PxRemoteConfig_productionWorldRelease(module, contextProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigDatabase$PxRemoteConfig_productionWorldReleaseFactory create(
      RemoteConfigModule module, Provider<Context> contextProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigDatabase$PxRemoteConfig_productionWorldReleaseFactory(module, contextProvider);
  }

  public static RemoteConfigDatabase provideRemoteConfigDatabase$PxRemoteConfig_productionWorldRelease(
      RemoteConfigModule instance, Context context) {
    // A null database returned by the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigDatabase$PxRemoteConfig_productionWorldRelease(context));
  }
}
