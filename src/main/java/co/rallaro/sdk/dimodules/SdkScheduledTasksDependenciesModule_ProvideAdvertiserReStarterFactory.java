/*
 * Supplies the module's AdvertiserReStarter: create wraps a module instance, and each get goes
 * through the static provideAdvertiserReStarter, which calls the module's method again on every
 * request, so nothing is cached here.
 */
package co.rallaro.sdk.dimodules;

import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory implements Factory<AdvertiserReStarter> {
  private final SdkScheduledTasksDependenciesModule module;

  public SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory(
      SdkScheduledTasksDependenciesModule module) {
    this.module = module;
  }

  @Override
  public AdvertiserReStarter get() {
    return provideAdvertiserReStarter(module);
  }

  public static SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory create(
      SdkScheduledTasksDependenciesModule module) {
    return new SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory(module);
  }

  public static AdvertiserReStarter provideAdvertiserReStarter(
      SdkScheduledTasksDependenciesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAdvertiserReStarter());
  }
}
