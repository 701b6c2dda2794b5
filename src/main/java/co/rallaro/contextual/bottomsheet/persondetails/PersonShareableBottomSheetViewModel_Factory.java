/*
 * Builds PersonShareableBottomSheetViewModel instances for Dagger from four providers: mobile ID,
 * health, the SDK client and telemetry. The constructor and create() only store the providers;
 * get() asks each one once and passes the results to newInstance, which calls the view model
 * constructor. Unlike the kiosk view model factory, no passes repository, date parser or
 * dispatcher is supplied here.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pxmobileid.core.MobileIdRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonShareableBottomSheetViewModel_Factory implements Factory<PersonShareableBottomSheetViewModel> {
  private final Provider<MobileIdRepository> mobileIdRepositoryProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<ProxySDKClient> proxySdkClientProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public PersonShareableBottomSheetViewModel_Factory(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<PxTelemetry> telemetryProvider) {
    this.mobileIdRepositoryProvider = mobileIdRepositoryProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.proxySdkClientProvider = proxySdkClientProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public PersonShareableBottomSheetViewModel get() {
    // Resolves the four dependencies in parameter order at the moment a view model is requested,
    // so a provider that throws stops the view model from being created.
    return newInstance(mobileIdRepositoryProvider.get(), healthRepositoryProvider.get(), proxySdkClientProvider.get(), telemetryProvider.get());
  }

  public static PersonShareableBottomSheetViewModel_Factory create(
      Provider<MobileIdRepository> mobileIdRepositoryProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<ProxySDKClient> proxySdkClientProvider, Provider<PxTelemetry> telemetryProvider) {
    return new PersonShareableBottomSheetViewModel_Factory(mobileIdRepositoryProvider, healthRepositoryProvider, proxySdkClientProvider, telemetryProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all four values.
   */
  public static PersonShareableBottomSheetViewModel newInstance(
      MobileIdRepository mobileIdRepository, HealthRepository healthRepository,
      ProxySDKClient proxySdkClient, PxTelemetry telemetry) {
    return new PersonShareableBottomSheetViewModel(mobileIdRepository, healthRepository, proxySdkClient, telemetry);
  }
}
