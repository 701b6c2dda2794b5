/*
 * Builds OrgPassViewModel objects for Dagger from six dependencies: the passes repository, a date
 * parser, the contextual repository, the ProxySDKClient, the presence refresh-and-reset use case
 * and telemetry. Each get call resolves every provider once and passes the results to newInstance,
 * which calls the constructor in the same order. create and the constructor only store the
 * providers, so nothing is resolved until get runs.
 */
package co.rallaro.passes.organization;

import co.rallaro.common.core.DateParser;
import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.presence.PresenceRefreshAndResetUseCase;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrgPassViewModel_Factory implements Factory<OrgPassViewModel> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<DateParser> dateParserProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  /**
   * The parameter order here, in create and in newInstance follows the OrgPassViewModel
   * constructor, so adding or removing a dependency means changing all three together.
   */
  public OrgPassViewModel_Factory(Provider<PassesRepository> passesRepositoryProvider,
      Provider<DateParser> dateParserProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.dateParserProvider = dateParserProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.presenceRefreshAndResetUseCaseProvider = presenceRefreshAndResetUseCaseProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public OrgPassViewModel get() {
    // The providers are called left to right, from the passes repository to telemetry, so any work
    // a provider does when it resolves runs in that order.
    return newInstance(passesRepositoryProvider.get(), dateParserProvider.get(), contextualRepositoryProvider.get(), proxySdkClientProvider.get(), presenceRefreshAndResetUseCaseProvider.get(), telemetryProvider.get());
  }

  public static OrgPassViewModel_Factory create(
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<DateParser> dateParserProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider,
      Provider<PresenceRefreshAndResetUseCase> presenceRefreshAndResetUseCaseProvider,
      Provider<PxTelemetry> telemetryProvider) {
    return new OrgPassViewModel_Factory(passesRepositoryProvider, dateParserProvider, contextualRepositoryProvider, proxySdkClientProvider, presenceRefreshAndResetUseCaseProvider, telemetryProvider);
  }

  /**
   * Because this is static, a caller holding the dependencies can build the view model without
   * providers; the arguments go to the constructor unchanged.
   */
  public static OrgPassViewModel newInstance(PassesRepository passesRepository,
      DateParser dateParser, ContextualRepository contextualRepository,
      ProxySDKClient proxySdkClient,
      PresenceRefreshAndResetUseCase presenceRefreshAndResetUseCase, PxTelemetry telemetry) {
    return new OrgPassViewModel(passesRepository, dateParser, contextualRepository, proxySdkClient, presenceRefreshAndResetUseCase, telemetry);
  }
}
