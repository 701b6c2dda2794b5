/*
 * Supplies the module's PresencePrefetcher: create wraps a module instance, and each get goes
 * through the static providePresencePrefetcher, which calls the module's method again on every
 * request, so nothing is cached here.
 */
package co.rallaro.sdk.dimodules;

import co.rallaro.sdk.tasks.presence.PresencePrefetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory implements Factory<PresencePrefetcher> {
  private final SdkScheduledTasksDependenciesModule module;

  public SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory(
      SdkScheduledTasksDependenciesModule module) {
    this.module = module;
  }

  @Override
  public PresencePrefetcher get() {
    return providePresencePrefetcher(module);
  }

  public static SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory create(
      SdkScheduledTasksDependenciesModule module) {
    return new SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory(module);
  }

  public static PresencePrefetcher providePresencePrefetcher(
      SdkScheduledTasksDependenciesModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module's method returns
    // null, so get never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresencePrefetcher());
  }
}
