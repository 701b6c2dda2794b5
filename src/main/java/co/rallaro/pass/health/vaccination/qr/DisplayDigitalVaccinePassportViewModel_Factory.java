/*
 * Builds DisplayDigitalVaccinePassportViewModel instances for Dagger from three providers: QR
 * decoders, the health repository and a dispatcher provider. The constructor only stores the
 * providers. Each get call pulls a value from every provider at that moment and hands them to
 * newInstance, so the providers decide whether values are shared or fresh. create and newInstance
 * are static entry points: the first wires up a factory, and the second builds a view model
 * directly from values that are already resolved.
 */
package co.rallaro.pass.health.vaccination.qr;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.pass.health.data.HealthRepository;
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplayDigitalVaccinePassportViewModel_Factory implements Factory<DisplayDigitalVaccinePassportViewModel> {
  private final Provider<Decoders> qrDecodersProvider;

  private final Provider<HealthRepository> healthRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public DisplayDigitalVaccinePassportViewModel_Factory(Provider<Decoders> qrDecodersProvider,
      Provider<HealthRepository> healthRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.qrDecodersProvider = qrDecodersProvider;
    this.healthRepositoryProvider = healthRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Providers are only queried here and never in the constructor, so any failure while resolving a
  // dependency shows up on this call.
  @Override
  public DisplayDigitalVaccinePassportViewModel get() {
    return newInstance(qrDecodersProvider.get(), healthRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static DisplayDigitalVaccinePassportViewModel_Factory create(
      Provider<Decoders> qrDecodersProvider, Provider<HealthRepository> healthRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new DisplayDigitalVaccinePassportViewModel_Factory(qrDecodersProvider, healthRepositoryProvider, dispatcherProvider);
  }

  public static DisplayDigitalVaccinePassportViewModel newInstance(Decoders qrDecoders,
      HealthRepository healthRepository, DispatcherProvider dispatcherProvider) {
    return new DisplayDigitalVaccinePassportViewModel(qrDecoders, healthRepository, dispatcherProvider);
  }
}
