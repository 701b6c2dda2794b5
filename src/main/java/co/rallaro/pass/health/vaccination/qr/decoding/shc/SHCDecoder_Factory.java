/*
 * Builds SHCDecoder objects for Dagger from a JWTDecoder, the type JWTDecoder_Factory produces,
 * fetched from the stored provider each time get runs.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SHCDecoder_Factory implements Factory<SHCDecoder> {
  private final Provider<JWTDecoder> jwtDecoderProvider;

  public SHCDecoder_Factory(Provider<JWTDecoder> jwtDecoderProvider) {
    this.jwtDecoderProvider = jwtDecoderProvider;
  }

  @Override
  public SHCDecoder get() {
    // Nothing is resolved until this call; create and the constructor only keep the provider, so
    // each SHCDecoder receives whatever the provider returns at that moment.
    return newInstance(jwtDecoderProvider.get());
  }

  public static SHCDecoder_Factory create(Provider<JWTDecoder> jwtDecoderProvider) {
    return new SHCDecoder_Factory(jwtDecoderProvider);
  }

  public static SHCDecoder newInstance(JWTDecoder jwtDecoder) {
    return new SHCDecoder(jwtDecoder);
  }
}
