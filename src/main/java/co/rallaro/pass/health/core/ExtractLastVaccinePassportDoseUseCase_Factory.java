/*
 * Dagger factory that builds an ExtractLastVaccinePassportDoseUseCase from a Decoders instance.
 * create() only stores the provider; get() asks that provider for a Decoders on every call and
 * hands it to newInstance, which calls the constructor.
 */
package co.rallaro.pass.health.core;

import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtractLastVaccinePassportDoseUseCase_Factory implements Factory<ExtractLastVaccinePassportDoseUseCase> {
  private final Provider<Decoders> qrDecodersProvider;

  public ExtractLastVaccinePassportDoseUseCase_Factory(Provider<Decoders> qrDecodersProvider) {
    this.qrDecodersProvider = qrDecodersProvider;
  }

  @Override
  public ExtractLastVaccinePassportDoseUseCase get() {
    // Every call yields a new use case, and the provider's own binding decides whether the
    // Decoders is shared.
    return newInstance(qrDecodersProvider.get());
  }

  public static ExtractLastVaccinePassportDoseUseCase_Factory create(
      Provider<Decoders> qrDecodersProvider) {
    return new ExtractLastVaccinePassportDoseUseCase_Factory(qrDecodersProvider);
  }

  public static ExtractLastVaccinePassportDoseUseCase newInstance(
      Decoders qrDecoders) {
    return new ExtractLastVaccinePassportDoseUseCase(qrDecoders);
  }
}
