/*
 * Builds GenerateFeedbackReportUseCase objects for Dagger from six providers kept as final fields.
 * create and the constructor only store the providers. get then pulls one value from each provider
 * and passes them to newInstance, which calls the use case's constructor directly. No instance is
 * cached, so each get builds a new use case with whatever each provider returns at that moment.
 */
package co.rallaro.settings;

import android.content.Context;

import co.rallaro.sdkclient.log.ProxySDKLogClient;
import co.rallaro.sdkclient.log.UriProvider;
import co.rallaro.util.reporting.EmailReporterDataProvider;
import co.rallaro.util.reporting.LogReporter;
import co.rallaro.util.reporting.SendFeedbackEmailReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateFeedbackReportUseCase_Factory implements Factory<GenerateFeedbackReportUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<LogReporter> logReporterProvider;

  private final Provider<ProxySDKLogClient> proxySDKLogClientProvider;

  private final Provider<UriProvider> uriProvider;

  private final Provider<SendFeedbackEmailReporter> sendFeedbackEmailReporterProvider;

  private final Provider<EmailReporterDataProvider> emailReporterDataProvider;

  /**
   * The providers are stored but not called here. None of the six dependencies is created until
   * get runs, so building the factory does not build any of them.
   */
  public GenerateFeedbackReportUseCase_Factory(Provider<Context> contextProvider,
      Provider<LogReporter> logReporterProvider,
      Provider<ProxySDKLogClient> proxySDKLogClientProvider, Provider<UriProvider> uriProvider,
      Provider<SendFeedbackEmailReporter> sendFeedbackEmailReporterProvider,
      Provider<EmailReporterDataProvider> emailReporterDataProvider) {
    this.contextProvider = contextProvider;
    this.logReporterProvider = logReporterProvider;
    this.proxySDKLogClientProvider = proxySDKLogClientProvider;
    this.uriProvider = uriProvider;
    this.sendFeedbackEmailReporterProvider = sendFeedbackEmailReporterProvider;
    this.emailReporterDataProvider = emailReporterDataProvider;
  }

  @Override
  public GenerateFeedbackReportUseCase get() {
    // Calls each provider exactly once, in the constructor's parameter order. If any provider
    // throws, the use case is never built and later providers are not called. The six parameter
    // types all differ, so arguments passed in the wrong order would fail to compile.
    return newInstance(contextProvider.get(), logReporterProvider.get(), proxySDKLogClientProvider.get(), uriProvider.get(), sendFeedbackEmailReporterProvider.get(), emailReporterDataProvider.get());
  }

  /**
   * A static form of the constructor; it returns a new factory on every call rather than a shared
   * one.
   */
  public static GenerateFeedbackReportUseCase_Factory create(
      Provider<Context> contextProvider, Provider<LogReporter> logReporterProvider,
      Provider<ProxySDKLogClient> proxySDKLogClientProvider, Provider<UriProvider> uriProvider,
      Provider<SendFeedbackEmailReporter> sendFeedbackEmailReporterProvider,
      Provider<EmailReporterDataProvider> emailReporterDataProvider) {
    return new GenerateFeedbackReportUseCase_Factory(contextProvider, logReporterProvider, proxySDKLogClientProvider, uriProvider, sendFeedbackEmailReporterProvider, emailReporterDataProvider);
  }

  /**
   * Builds the use case from values that are already resolved, with no provider lookups. Each
   * argument goes to the constructor unchanged.
   */
  public static GenerateFeedbackReportUseCase newInstance(Context context, LogReporter logReporter,
      ProxySDKLogClient proxySDKLogClient, UriProvider uriProvider,
      SendFeedbackEmailReporter sendFeedbackEmailReporter,
      EmailReporterDataProvider emailReporterDataProvider) {
    return new GenerateFeedbackReportUseCase(context, logReporter, proxySDKLogClient, uriProvider, sendFeedbackEmailReporter, emailReporterDataProvider);
  }
}
