/*
 * Fills twenty-four fields of a ProxyV3App instance from javax.inject Providers. The constructor,
 * reached through the static create factory, only stores the providers, so nothing is fetched at
 * that point. When injectMembers runs, it calls get() on each provider in one fixed order and
 * passes each result to a matching public static setter, which writes the app's field directly.
 * Because the injector keeps providers rather than values, one injector can serve several
 * instances. Each call asks every provider again, so whether two instances share an object depends
 * on how that provider is bound.
 */
package co.rallaro;

import android.content.Context;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.CommStateProvider;
import co.rallaro.core.RefreshAppDataUseCase;
import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.presence.PresenceDiagnosticLogDatasource;
import co.rallaro.core.presence.PresenceEventDatasource;
import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.EnableSignalUseCase;
import co.rallaro.core.user.UserRepository;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pass.health.util.EnqueueRefreshNightlyHealthDataWorkerUseCase;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.remoteconfig.RemoteConfigManager;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.signout.SignOutUseCase;
import co.rallaro.signout.StopServicesUseCase;
import co.rallaro.telemetry.core.PxTelemetry;
import co.rallaro.util.DebugAnalyticsReporter;
import co.rallaro.util.NewRelicAnalyticsReporter;
import co.rallaro.util.remoteconfig.CheckWhiteListOrgIdsForAutoReportUseCase;
import co.rallaro.util.reporting.LogReporter;
import co.rallaro.util.work.EnqueueRefreshAppDataWorkerUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, so callers normally go through injectMembers rather than
 * the individual setters; apart from the provider references, the class is final and keeps no
 * state.
 */
public final class ProxyV3App_MembersInjector implements MembersInjector<ProxyV3App> {
  /**
   * Each field below holds a provider rather than the dependency itself; the dependency is
   * obtained only inside injectMembers, so building the injector never constructs any of them.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  /**
   * Named after the app field eventRepository rather than its StatusEventRepository type; the
   * field, this provider and the injectEventRepository setter all share that name and must be
   * renamed together.
   */
  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<StopServicesUseCase> stopServicesUseCaseProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  private final Provider<NewRelicAnalyticsReporter> newRelicAnalyticsReporterProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  /**
   * Holds a Provider of CommStateProvider even though the name has no extra Provider suffix;
   * calling get() on it yields the CommStateProvider object that the app stores.
   */
  private final Provider<CommStateProvider> commStateProvider;

  private final Provider<LogReporter> logReporterProvider;

  private final Provider<PresenceEventDatasource> presenceDatasourceProvider;

  private final Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider;

  private final Provider<DebugAnalyticsReporter> debugAnalyticsReporterProvider;

  /**
   * Like commStateProvider, this holds a Provider of DispatcherProvider, so get() returns the
   * DispatcherProvider object itself, not another javax.inject Provider.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<EnqueueRefreshAppDataWorkerUseCase> enqueueRefreshAppDataWorkerUseCaseProvider;

  private final Provider<EnqueueRefreshNightlyHealthDataWorkerUseCase> enqueueRefreshNightlyHealthDataWorkerUseCaseProvider;

  private final Provider<RefreshAppDataUseCase> refreshAppDataUseCaseProvider;

  private final Provider<EnableSignalUseCase> enableSignalUseCaseProvider;

  private final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private final Provider<CheckWhiteListOrgIdsForAutoReportUseCase> checkWhiteListOrgIdsForAutoReportUseCaseProvider;

  /**
   * Stores the references without null checks, so a null provider is only noticed when
   * injectMembers calls get() on it and throws NullPointerException. The parameter order must
   * match the argument order used by create.
   */
  public ProxyV3App_MembersInjector(Provider<Context> contextProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<StopServicesUseCase> stopServicesUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<NewRelicAnalyticsReporter> newRelicAnalyticsReporterProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<CommStateProvider> commStateProvider,
      Provider<LogReporter> logReporterProvider,
      Provider<PresenceEventDatasource> presenceDatasourceProvider,
      Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider,
      Provider<DebugAnalyticsReporter> debugAnalyticsReporterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<EnqueueRefreshAppDataWorkerUseCase> enqueueRefreshAppDataWorkerUseCaseProvider,
      Provider<EnqueueRefreshNightlyHealthDataWorkerUseCase> enqueueRefreshNightlyHealthDataWorkerUseCaseProvider,
      Provider<RefreshAppDataUseCase> refreshAppDataUseCaseProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CheckWhiteListOrgIdsForAutoReportUseCase> checkWhiteListOrgIdsForAutoReportUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.stopServicesUseCaseProvider = stopServicesUseCaseProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.newRelicAnalyticsReporterProvider = newRelicAnalyticsReporterProvider;
    this.telemetryProvider = telemetryProvider;
    this.commStateProvider = commStateProvider;
    this.logReporterProvider = logReporterProvider;
    this.presenceDatasourceProvider = presenceDatasourceProvider;
    this.diagnosticLogDatasourceProvider = diagnosticLogDatasourceProvider;
    this.debugAnalyticsReporterProvider = debugAnalyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.enqueueRefreshAppDataWorkerUseCaseProvider = enqueueRefreshAppDataWorkerUseCaseProvider;
    this.enqueueRefreshNightlyHealthDataWorkerUseCaseProvider = enqueueRefreshNightlyHealthDataWorkerUseCaseProvider;
    this.refreshAppDataUseCaseProvider = refreshAppDataUseCaseProvider;
    this.enableSignalUseCaseProvider = enableSignalUseCaseProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.checkWhiteListOrgIdsForAutoReportUseCaseProvider = checkWhiteListOrgIdsForAutoReportUseCaseProvider;
  }

  /**
   * Static factory with the same 24 parameters in the same order as the constructor. Each
   * parameter has a distinct Provider type, so swapping two arguments fails to compile instead of
   * wiring a dependency into the wrong field.
   */
  public static MembersInjector<ProxyV3App> create(Provider<Context> contextProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<StopServicesUseCase> stopServicesUseCaseProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<NewRelicAnalyticsReporter> newRelicAnalyticsReporterProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<CommStateProvider> commStateProvider,
      Provider<LogReporter> logReporterProvider,
      Provider<PresenceEventDatasource> presenceDatasourceProvider,
      Provider<PresenceDiagnosticLogDatasource> diagnosticLogDatasourceProvider,
      Provider<DebugAnalyticsReporter> debugAnalyticsReporterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<EnqueueRefreshAppDataWorkerUseCase> enqueueRefreshAppDataWorkerUseCaseProvider,
      Provider<EnqueueRefreshNightlyHealthDataWorkerUseCase> enqueueRefreshNightlyHealthDataWorkerUseCaseProvider,
      Provider<RefreshAppDataUseCase> refreshAppDataUseCaseProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<CheckWhiteListOrgIdsForAutoReportUseCase> checkWhiteListOrgIdsForAutoReportUseCaseProvider) {
    // Passes every argument straight through and adds no caching, so calling create twice gives
    // two independent injectors over the same providers.
    return new ProxyV3App_MembersInjector(contextProvider, proxySDKClientProvider, userRepositoryProvider, mobileIdRepositoryProvider, passesRepositoryProvider, healthRepositoryProvider, eventRepositoryProvider, contextualRepositoryProvider, stopServicesUseCaseProvider, signOutUseCaseProvider, newRelicAnalyticsReporterProvider, telemetryProvider, commStateProvider, logReporterProvider, presenceDatasourceProvider, diagnosticLogDatasourceProvider, debugAnalyticsReporterProvider, dispatcherProvider, enqueueRefreshAppDataWorkerUseCaseProvider, enqueueRefreshNightlyHealthDataWorkerUseCaseProvider, refreshAppDataUseCaseProvider, enableSignalUseCaseProvider, remoteConfigManagerProvider, checkWhiteListOrgIdsForAutoReportUseCaseProvider);
  }

  /**
   * Fetches and assigns one dependency per line. Order matters for side effects, because get() may
   * construct its object and that object's own dependencies, and this happens in the order listed.
   * If any get() or setter throws, fields written by earlier lines keep their values, later fields
   * stay unset, and nothing is rolled back. Example: with a null instance, contextProvider.get()
   * still runs, and the NullPointerException comes from injectContext when it writes the field.
   */
  @Override
  public void injectMembers(ProxyV3App instance) {
    // Context is fetched and assigned first, so it is already set even if a later provider fails.
    injectContext(instance, contextProvider.get());
    injectProxySDKClient(instance, proxySDKClientProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectMobileIdRepository(instance, mobileIdRepositoryProvider.get());
    injectPassesRepository(instance, passesRepositoryProvider.get());
    injectHealthRepository(instance, healthRepositoryProvider.get());
    injectEventRepository(instance, eventRepositoryProvider.get());
    injectContextualRepository(instance, contextualRepositoryProvider.get());
    injectStopServicesUseCase(instance, stopServicesUseCaseProvider.get());
    injectSignOutUseCase(instance, signOutUseCaseProvider.get());
    injectNewRelicAnalyticsReporter(instance, newRelicAnalyticsReporterProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    // commStateProvider here is this injector's field holding the Provider; its get() result is
    // the CommStateProvider that the setter stores.
    injectCommStateProvider(instance, commStateProvider.get());
    injectLogReporter(instance, logReporterProvider.get());
    injectPresenceDatasource(instance, presenceDatasourceProvider.get());
    injectDiagnosticLogDatasource(instance, diagnosticLogDatasourceProvider.get());
    injectDebugAnalyticsReporter(instance, debugAnalyticsReporterProvider.get());
    // dispatcherProvider.get() unwraps the javax.inject Provider, so the app receives the
    // DispatcherProvider object rather than a provider of it.
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectEnqueueRefreshAppDataWorkerUseCase(instance, enqueueRefreshAppDataWorkerUseCaseProvider.get());
    injectEnqueueRefreshNightlyHealthDataWorkerUseCase(instance, enqueueRefreshNightlyHealthDataWorkerUseCaseProvider.get());
    injectRefreshAppDataUseCase(instance, refreshAppDataUseCaseProvider.get());
    injectEnableSignalUseCase(instance, enableSignalUseCaseProvider.get());
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    // Last assignment. When this returns, all 24 fields have been written once, and no step reads
    // any of them back.
    injectCheckWhiteListOrgIdsForAutoReportUseCase(instance, checkWhiteListOrgIdsForAutoReportUseCaseProvider.get());
  }

  /**
   * Each static setter writes the field directly, so the matching ProxyV3App field must stay
   * non-private and reachable from package co.rallaro. The setters are public, so one field can be
   * set without running the whole injector. The value is stored as given, including null.
   */
  public static void injectContext(ProxyV3App instance, Context context) {
    instance.context = context;
  }

  public static void injectProxySDKClient(ProxyV3App instance, ProxySDKClient proxySDKClient) {
    instance.proxySDKClient = proxySDKClient;
  }

  public static void injectUserRepository(ProxyV3App instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectMobileIdRepository(ProxyV3App instance,
      MobileIdRepository mobileIdRepository) {
    instance.mobileIdRepository = mobileIdRepository;
  }

  public static void injectPassesRepository(ProxyV3App instance, PassesRepository passesRepository) {
    instance.passesRepository = passesRepository;
  }

  public static void injectHealthRepository(ProxyV3App instance, HealthRepository healthRepository) {
    instance.healthRepository = healthRepository;
  }

  /**
   * The setter and the field use the name eventRepository while the type is StatusEventRepository;
   * the field in ProxyV3App must accept that type, or this assignment fails to compile.
   */
  public static void injectEventRepository(ProxyV3App instance, StatusEventRepository eventRepository) {
    instance.eventRepository = eventRepository;
  }

  public static void injectContextualRepository(ProxyV3App instance,
      ContextualRepository contextualRepository) {
    instance.contextualRepository = contextualRepository;
  }

  public static void injectStopServicesUseCase(ProxyV3App instance,
      StopServicesUseCase stopServicesUseCase) {
    instance.stopServicesUseCase = stopServicesUseCase;
  }

  public static void injectSignOutUseCase(ProxyV3App instance, SignOutUseCase signOutUseCase) {
    instance.signOutUseCase = signOutUseCase;
  }

  public static void injectNewRelicAnalyticsReporter(ProxyV3App instance,
      NewRelicAnalyticsReporter newRelicAnalyticsReporter) {
    instance.newRelicAnalyticsReporter = newRelicAnalyticsReporter;
  }

  /**
   * Assigns the field named telemetry by name, so renaming that field in ProxyV3App requires the
   * same rename here.
   */
  public static void injectTelemetry(ProxyV3App instance, PxTelemetry telemetry) {
    instance.telemetry = telemetry;
  }

  public static void injectCommStateProvider(ProxyV3App instance,
      CommStateProvider commStateProvider) {
    instance.commStateProvider = commStateProvider;
  }

  public static void injectLogReporter(ProxyV3App instance, LogReporter logReporter) {
    instance.logReporter = logReporter;
  }

  public static void injectPresenceDatasource(ProxyV3App instance,
      PresenceEventDatasource presenceDatasource) {
    // Stores a PresenceEventDatasource under presenceDatasource, fed by presenceDatasourceProvider
    // in injectMembers; the name omits the Event part of the type.
    instance.presenceDatasource = presenceDatasource;
  }

  public static void injectDiagnosticLogDatasource(ProxyV3App instance,
      PresenceDiagnosticLogDatasource diagnosticLogDatasource) {
    // diagnosticLogDatasource takes a PresenceDiagnosticLogDatasource, which is a separate type
    // and field from presenceDatasource above, so the two cannot be swapped.
    instance.diagnosticLogDatasource = diagnosticLogDatasource;
  }

  public static void injectDebugAnalyticsReporter(ProxyV3App instance,
      DebugAnalyticsReporter debugAnalyticsReporter) {
    instance.debugAnalyticsReporter = debugAnalyticsReporter;
  }

  public static void injectDispatcherProvider(ProxyV3App instance,
      DispatcherProvider dispatcherProvider) {
    // Writes the DispatcherProvider object itself, already unwrapped from its javax.inject
    // Provider by injectMembers.
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectEnqueueRefreshAppDataWorkerUseCase(ProxyV3App instance,
      EnqueueRefreshAppDataWorkerUseCase enqueueRefreshAppDataWorkerUseCase) {
    instance.enqueueRefreshAppDataWorkerUseCase = enqueueRefreshAppDataWorkerUseCase;
  }

  public static void injectEnqueueRefreshNightlyHealthDataWorkerUseCase(ProxyV3App instance,
      EnqueueRefreshNightlyHealthDataWorkerUseCase enqueueRefreshNightlyHealthDataWorkerUseCase) {
    instance.enqueueRefreshNightlyHealthDataWorkerUseCase = enqueueRefreshNightlyHealthDataWorkerUseCase;
  }

  public static void injectRefreshAppDataUseCase(ProxyV3App instance,
      RefreshAppDataUseCase refreshAppDataUseCase) {
    instance.refreshAppDataUseCase = refreshAppDataUseCase;
  }

  public static void injectEnableSignalUseCase(ProxyV3App instance,
      EnableSignalUseCase enableSignalUseCase) {
    instance.enableSignalUseCase = enableSignalUseCase;
  }

  public static void injectRemoteConfigManager(ProxyV3App instance,
      RemoteConfigManager remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectCheckWhiteListOrgIdsForAutoReportUseCase(ProxyV3App instance,
      CheckWhiteListOrgIdsForAutoReportUseCase checkWhiteListOrgIdsForAutoReportUseCase) {
    // Final setter. Like the others, it can be called on its own after injectMembers has run, and
    // a later write simply overwrites the field, so a single dependency can be replaced without
    // touching the rest.
    instance.checkWhiteListOrgIdsForAutoReportUseCase = checkWhiteListOrgIdsForAutoReportUseCase;
  }
}
