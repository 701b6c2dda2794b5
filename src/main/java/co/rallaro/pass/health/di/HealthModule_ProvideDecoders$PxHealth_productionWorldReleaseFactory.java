/*
 * Supplies a Decoders instance to the dependency graph by taking a JWTDecoder and a DateParser
 * from their providers and passing both to HealthModule's provider method. The static
 * provideDecoders method can be called on its own with ready-made arguments, while get resolves
 * those arguments from the providers first.
 */
package co.rallaro.pass.health.di;

import co.rallaro.common.core.DateParser;
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders;
import co.rallaro.pass.health.vaccination.qr.decoding.shc.JWTDecoder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProvideDecoders$PxHealth_productionWorldReleaseFactory implements Factory<Decoders> {
  private final Provider<JWTDecoder> jwtDecoderProvider;

  private final Provider<DateParser> dateParserProvider;

  public HealthModule_ProvideDecoders$PxHealth_productionWorldReleaseFactory(
      Provider<JWTDecoder> jwtDecoderProvider, Provider<DateParser> dateParserProvider) {
    this.jwtDecoderProvider = jwtDecoderProvider;
    this.dateParserProvider = dateParserProvider;
  }

  @Override
  public Decoders get() {
    // Pulls fresh values from both providers on each call and hands them to the module; this class
    // caches nothing, so any scoping comes from the component that uses it.
    return provideDecoders$PxHealth_productionWorldRelease(jwtDecoderProvider.get(), dateParserProvider.get());
  }

  public static HealthModule_ProvideDecoders$PxHealth_productionWorldReleaseFactory create(
      Provider<JWTDecoder> jwtDecoderProvider, Provider<DateParser> dateParserProvider) {
    return new HealthModule_ProvideDecoders$PxHealth_productionWorldReleaseFactory(jwtDecoderProvider, dateParserProvider);
  }

  public static Decoders provideDecoders$PxHealth_productionWorldRelease(JWTDecoder jwtDecoder,
      DateParser dateParser) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never yields null.
    return Preconditions.checkNotNullFromProvides(HealthModule.INSTANCE.provideDecoders$PxHealth_productionWorldRelease(jwtDecoder, dateParser));
  }
}
