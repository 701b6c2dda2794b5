/*
 * Supplies HelpReportSummaryViewModel instances for Dagger from providers of a DispatcherProvider
 * and the feedback-report use case. get resolves both and hands them, dispatcher first, to
 * newInstance, which calls the view model constructor.
 */
package co.rallaro.troubleshoot.summary;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.settings.GenerateFeedbackReportUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpReportSummaryViewModel_Factory implements Factory<HelpReportSummaryViewModel> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider;

  public HelpReportSummaryViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.generateFeedbackReportUseCaseProvider = generateFeedbackReportUseCaseProvider;
  }

  /**
   * Returns a new view model on every call, because the factory stores only providers and never a
   * built instance.
   */
  @Override
  public HelpReportSummaryViewModel get() {
    return newInstance(dispatcherProvider.get(), generateFeedbackReportUseCaseProvider.get());
  }

  public static HelpReportSummaryViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<GenerateFeedbackReportUseCase> generateFeedbackReportUseCaseProvider) {
    return new HelpReportSummaryViewModel_Factory(dispatcherProvider, generateFeedbackReportUseCaseProvider);
  }

  /**
   * Arguments follow the constructor order, with the dispatcher provider before the use case.
   */
  public static HelpReportSummaryViewModel newInstance(DispatcherProvider dispatcherProvider,
      GenerateFeedbackReportUseCase generateFeedbackReportUseCase) {
    return new HelpReportSummaryViewModel(dispatcherProvider, generateFeedbackReportUseCase);
  }
}
