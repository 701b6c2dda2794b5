/*
 * Builds JWTDecoder objects for Dagger by taking a Base64Decoder from the stored provider on each
 * get call and passing it to the JWTDecoder constructor.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JWTDecoder_Factory implements Factory<JWTDecoder> {
  private final Provider<Base64Decoder> base64DecoderProvider;

  public JWTDecoder_Factory(Provider<Base64Decoder> base64DecoderProvider) {
    this.base64DecoderProvider = base64DecoderProvider;
  }

  @Override
  public JWTDecoder get() {
    // The provider is asked again on every call, so whether decoders share a Base64Decoder depends
    // on what the provider returns, not on this factory.
    return newInstance(base64DecoderProvider.get());
  }

  public static JWTDecoder_Factory create(Provider<Base64Decoder> base64DecoderProvider) {
    return new JWTDecoder_Factory(base64DecoderProvider);
  }

  /**
   * Lets callers that already hold a Base64Decoder build the decoder without wrapping it in a
   * provider.
   */
  public static JWTDecoder newInstance(Base64Decoder base64Decoder) {
    return new JWTDecoder(base64Decoder);
  }
}
