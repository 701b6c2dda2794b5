/*
 * Supplies a UserAgentBuilder to a Dagger graph: get delegates to the static
 * provideUserAgentBuilder, which calls the stored module and rejects a null result.
 */
package co.rallaro.common.network.di;

import co.rallaro.common.network.UserAgentBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SdkNetworkDependenciesModule_ProvideUserAgentBuilderFactory implements Factory<UserAgentBuilder> {
  private final SdkNetworkDependenciesModule module;

  public SdkNetworkDependenciesModule_ProvideUserAgentBuilderFactory(SdkNetworkDependenciesModule module) {
    this.module = module;
  }

  @Override
  public UserAgentBuilder get() {
    // Each call goes back to the module, so any reuse of one builder instance has to come from the
    // module itself.
    return provideUserAgentBuilder(module);
  }

  public static SdkNetworkDependenciesModule_ProvideUserAgentBuilderFactory create(
      SdkNetworkDependenciesModule module) {
    return new SdkNetworkDependenciesModule_ProvideUserAgentBuilderFactory(module);
  }

  public static UserAgentBuilder provideUserAgentBuilder(SdkNetworkDependenciesModule module) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideUserAgentBuilder());
  }
}
