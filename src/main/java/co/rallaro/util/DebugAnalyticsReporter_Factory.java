/*
 * Assembles a DebugAnalyticsReporter from six dependencies held as Dagger providers. create and
 * the constructor only store the providers, and nothing is resolved until get. get calls each
 * provider once, in constructor-parameter order, and passes the results to newInstance.
 * newInstance is the only place that calls the DebugAnalyticsReporter constructor. A change to
 * that constructor's parameters therefore needs matching changes to the fields, to both factory
 * signatures and to the get call.
 */
package co.rallaro.util;

import android.content.Context;

import co.rallaro.core.user.UserRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.util.instabug.InstabugProvider;
import co.rallaro.util.newrelic.NewRelicProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugAnalyticsReporter_Factory implements Factory<DebugAnalyticsReporter> {
  /**
   * Providers are stored unresolved, and every get call asks each of them again. Whether the
   * reporters built here share a dependency instance depends on what that provider returns.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NewRelicProvider> newRelicProvider;

  private final Provider<InstabugProvider> instabugProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  public DebugAnalyticsReporter_Factory(Provider<Context> contextProvider,
      Provider<NewRelicProvider> newRelicProvider, Provider<InstabugProvider> instabugProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider) {
    this.contextProvider = contextProvider;
    this.newRelicProvider = newRelicProvider;
    this.instabugProvider = instabugProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
  }

  @Override
  public DebugAnalyticsReporter get() {
    // Argument order must match newInstance's parameter list. All six parameter types differ, so a
    // misordered argument fails to compile rather than silently passing the wrong dependency.
    return newInstance(contextProvider.get(), newRelicProvider.get(), instabugProvider.get(), userRepositoryProvider.get(), passesRepositoryProvider.get(), proxySDKClientProvider.get());
  }

  public static DebugAnalyticsReporter_Factory create(Provider<Context> contextProvider,
      Provider<NewRelicProvider> newRelicProvider, Provider<InstabugProvider> instabugProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider) {
    return new DebugAnalyticsReporter_Factory(contextProvider, newRelicProvider, instabugProvider, userRepositoryProvider, passesRepositoryProvider, proxySDKClientProvider);
  }

  public static DebugAnalyticsReporter newInstance(Context context, NewRelicProvider newRelicProvider,
      InstabugProvider instabugProvider, UserRepository userRepository,
      PassesRepository passesRepository, ProxySDKClient proxySDKClient) {
    return new DebugAnalyticsReporter(context, newRelicProvider, instabugProvider, userRepository, passesRepository, proxySDKClient);
  }
}
