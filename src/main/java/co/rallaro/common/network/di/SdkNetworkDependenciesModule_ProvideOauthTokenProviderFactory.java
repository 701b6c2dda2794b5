/*
 * Supplies an OauthTokenProvider to a Dagger graph: both get and the static
 * provideOauthTokenProvider call the held module's provider method and pass the result through a
 * null check.
 */
package co.rallaro.common.network.di;

import co.rallaro.common.network.OauthTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class SdkNetworkDependenciesModule_ProvideOauthTokenProviderFactory implements Factory<OauthTokenProvider> {
  private final SdkNetworkDependenciesModule module;

  public SdkNetworkDependenciesModule_ProvideOauthTokenProviderFactory(
      SdkNetworkDependenciesModule module) {
    this.module = module;
  }

  @Override
  public OauthTokenProvider get() {
    // No instance is cached here, so each get asks the module again; whether callers share one
    // provider depends on the module.
    return provideOauthTokenProvider(module);
  }

  public static SdkNetworkDependenciesModule_ProvideOauthTokenProviderFactory create(
      SdkNetworkDependenciesModule module) {
    return new SdkNetworkDependenciesModule_ProvideOauthTokenProviderFactory(module);
  }

  public static OauthTokenProvider provideOauthTokenProvider(SdkNetworkDependenciesModule module) {
    // If the module returns null, a NullPointerException is thrown here and the null never reaches
    // callers.
    return Preconditions.checkNotNullFromProvides(module.provideOauthTokenProvider());
  }
}
