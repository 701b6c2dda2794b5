/*
 * Builds the scheduled-tasks work component around one required dependencies module and hands out
 * the advertiser restarter and the presence prefetcher by passing that module to each provider
 * factory's static method. The builder must be given a non-null module before build() is called.
 * The component keeps that module for its whole lifetime and asks it again on every accessor call;
 * it caches no instances itself.
 */
package co.rallaro.sdk.tasks.di;

import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule;
import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory;
import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory;
import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarter;
import co.rallaro.sdk.tasks.presence.PresencePrefetcher;

import dagger.internal.Preconditions;

public final class DaggerSdkScheduledTasksWorkComponent implements SdkScheduledTasksWorkComponent {
  private final SdkScheduledTasksDependenciesModule sdkScheduledTasksDependenciesModule;

  private final DaggerSdkScheduledTasksWorkComponent sdkScheduledTasksWorkComponent = this;

  private DaggerSdkScheduledTasksWorkComponent(
      SdkScheduledTasksDependenciesModule sdkScheduledTasksDependenciesModule) {

    this.sdkScheduledTasksDependenciesModule = sdkScheduledTasksDependenciesModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AdvertiserReStarter advertiserReStarter() {
    // The module's provider runs on every call, so whether callers share one instance is decided
    // by the module, not by this component.
    return SdkScheduledTasksDependenciesModule_ProvideAdvertiserReStarterFactory.provideAdvertiserReStarter(
        sdkScheduledTasksDependenciesModule);
  }

  @Override
  public PresencePrefetcher presencePrefetch() {
    return SdkScheduledTasksDependenciesModule_ProvidePresencePrefetcherFactory.providePresencePrefetcher(
        sdkScheduledTasksDependenciesModule);
  }

  public static final class Builder {
    private SdkScheduledTasksDependenciesModule sdkScheduledTasksDependenciesModule;

    private Builder() {}

    public Builder sdkScheduledTasksDependenciesModule(
        SdkScheduledTasksDependenciesModule sdkScheduledTasksDependenciesModule) {
      // Null is rejected here at once, so the builder can only lack a module if this setter was
      // never called.
      this.sdkScheduledTasksDependenciesModule =
          Preconditions.checkNotNull(sdkScheduledTasksDependenciesModule);
      return this;
    }

    public SdkScheduledTasksWorkComponent build() {
      // Throws, naming the module class, when the setter was never called; no component is ever
      // built without its module.
      Preconditions.checkBuilderRequirement(
          sdkScheduledTasksDependenciesModule, SdkScheduledTasksDependenciesModule.class);
      return new DaggerSdkScheduledTasksWorkComponent(sdkScheduledTasksDependenciesModule);
    }
  }
}
