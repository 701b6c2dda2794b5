/*
 * Supplies a LogReporter from a Context: get() fetches the Context and routes it through
 * provideLogReporterProvider to ProxyModule.INSTANCE.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.util.reporting.LogReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideLogReporterProviderFactory implements Factory<LogReporter> {
  private final Provider<Context> contextProvider;

  /**
   * Stores the provider only; no Context is resolved until get().
   */
  public ProxyModule_ProvideLogReporterProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogReporter get() {
    return provideLogReporterProvider(contextProvider.get());
  }

  public static ProxyModule_ProvideLogReporterProviderFactory create(
      Provider<Context> contextProvider) {
    return new ProxyModule_ProvideLogReporterProviderFactory(contextProvider);
  }

  public static LogReporter provideLogReporterProvider(Context context) {
    // A null LogReporter from ProxyModule is rejected with an exception rather than passed on to
    // injected classes.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideLogReporterProvider(context));
  }
}
