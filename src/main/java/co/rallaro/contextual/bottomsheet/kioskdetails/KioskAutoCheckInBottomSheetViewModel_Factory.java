/*
 * Creates KioskAutoCheckInBottomSheetViewModel from five dependencies held as Providers. get reads
 * each provider once and passes the results to newInstance, which invokes the constructor with the
 * same order: mobile ID repository, health repository, passes repository, SDK client, date parser.
 * The public constructor and create only store the providers.
 */
package co.rallaro.contextual.bottomsheet.kioskdetails;

import co.rallaro.common.core.DateParser;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskAutoCheckInBottomSheetViewModel_Factory implements Factory<KioskAutoCheckInBottomSheetViewModel> {
  /**
   * Stored unresolved; no dependency is built until get runs.
   */
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<DateParser> dateParserProvider;

  public KioskAutoCheckInBottomSheetViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<DateParser> dateParserProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public KioskAutoCheckInBottomSheetViewModel get() {
    // All five parameter types differ, so a misordered argument here would fail to compile rather
    // than be passed to the wrong parameter.
    return newInstance(mobileIdRepositoryProvider.get(), healthRepositoryProvider.get(), passesRepositoryProvider.get(), proxySdkClientProvider.get(), dateParserProvider.get());
  }

  /**
   * Returns a fresh factory each time, since each factory owns its providers.
   */
  public static KioskAutoCheckInBottomSheetViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<DateParser> dateParserProvider) {
    return new KioskAutoCheckInBottomSheetViewModel_Factory(mobileIdRepositoryProvider, healthRepositoryProvider, passesRepositoryProvider, proxySdkClientProvider, dateParserProvider);
  }

  /**
   * Static path that needs no providers, for callers that already have the five dependencies.
   */
  public static KioskAutoCheckInBottomSheetViewModel newInstance(
      MobileIdRepository mobileIdRepository, HealthRepository healthRepository,
      PassesRepository passesRepository, ProxySDKClient proxySdkClient, DateParser dateParser) {
    return new KioskAutoCheckInBottomSheetViewModel(mobileIdRepository, healthRepository, passesRepository, proxySdkClient, dateParser);
  }
}
