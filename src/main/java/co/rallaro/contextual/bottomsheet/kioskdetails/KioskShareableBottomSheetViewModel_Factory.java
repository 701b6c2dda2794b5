/*
 * Builds KioskShareableBottomSheetViewModel instances for Dagger. The constructor or create()
 * stores seven providers, and each get() pulls one value from every provider and passes them to
 * newInstance, which calls the view model's constructor. Holding providers rather than values puts
 * off resolving the repositories, client, parser, telemetry and dispatcher until a view model is
 * actually requested. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.common.core.DateParser;
import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskShareableBottomSheetViewModel_Factory implements Factory<KioskShareableBottomSheetViewModel> {
  /**
   * The seven provider fields are set once in the constructor and read only in get(), so replacing
   * a binding means changing what is passed in, not this class.
   */
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<DateParser> dateParserProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public KioskShareableBottomSheetViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<DateParser> dateParserProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.dateParserProvider = dateParserProvider;
    this.telemetryProvider = telemetryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public KioskShareableBottomSheetViewModel get() {
    // Asks each of the seven providers once per call, in parameter order, and hands the results
    // straight to newInstance. Whether two view models share a repository depends on how each
    // provider is scoped, not on this factory, which caches nothing.
    return newInstance(mobileIdRepositoryProvider.get(), healthRepositoryProvider.get(), passesRepositoryProvider.get(), proxySdkClientProvider.get(), dateParserProvider.get(), telemetryProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it keeps no shared instance, so each call
   * yields a distinct factory.
   */
  public static KioskShareableBottomSheetViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<DateParser> dateParserProvider,
      Provider<PxTelemetry> telemetryProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new KioskShareableBottomSheetViewModel_Factory(mobileIdRepositoryProvider, healthRepositoryProvider, passesRepositoryProvider, proxySdkClientProvider, dateParserProvider, telemetryProvider, dispatcherProvider);
  }

  /**
   * Lets callers build the view model with values already in hand; the parameter order matches the
   * view model's constructor exactly.
   */
  public static KioskShareableBottomSheetViewModel newInstance(
      MobileIdRepository mobileIdRepository, HealthRepository healthRepository,
      PassesRepository passesRepository, ProxySDKClient proxySdkClient, DateParser dateParser,
      PxTelemetry telemetry, DispatcherProvider dispatcher) {
    return new KioskShareableBottomSheetViewModel(mobileIdRepository, healthRepository, passesRepository, proxySdkClient, dateParser, telemetry, dispatcher);
  }
}
