/*
 * Supplies GetHelpViewModel instances for Dagger from four providers: help data, contextual
 * repository, telemetry and the feedback-report use case. get resolves all four and passes their
 * values in that order to newInstance, which calls the view model constructor. The factory keeps
 * only the providers and holds no view model, so it can be reused for every request.
 */
package co.rallaro.troubleshoot.gethelp;

import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.settings.GenerateFeedbackReportUseCase;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.troubleshoot.gethelp.data.HelpDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHelpViewModel_Factory implements Factory<GetHelpViewModel> {
  private final Provider<HelpDataProvider> helpDataProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider;

  public GetHelpViewModel_Factory(Provider<HelpDataProvider> helpDataProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider) {
    this.helpDataProvider = helpDataProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.generateFeedbackReportUseCaseProvider = generateFeedbackReportUseCaseProvider;
  }

  /**
   * Returns a new view model on every call, since nothing here caches the result.
   */
  @Override
  public GetHelpViewModel get() {
    return newInstance(helpDataProvider.get(), contextualRepositoryProvider.get(), telemetryProvider.get(), generateFeedbackReportUseCaseProvider.get());
  }

  public static GetHelpViewModel_Factory create(Provider<HelpDataProvider> helpDataProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider) {
    return new GetHelpViewModel_Factory(helpDataProvider, contextualRepositoryProvider, telemetryProvider, generateFeedbackReportUseCaseProvider);
  }

  /**
   * The four arguments are positional and must follow the constructor's order: help data,
   * contextual repository, telemetry, then the feedback-report use case.
   */
  public static GetHelpViewModel newInstance(HelpDataProvider helpDataProvider,
      ContextualRepository contextualRepository, PxTelemetry telemetry,
      GenerateFeedbackReportUseCase generateFeedbackReportUseCase) {
    return new GetHelpViewModel(helpDataProvider, contextualRepository, telemetry, generateFeedbackReportUseCase);
  }
}
