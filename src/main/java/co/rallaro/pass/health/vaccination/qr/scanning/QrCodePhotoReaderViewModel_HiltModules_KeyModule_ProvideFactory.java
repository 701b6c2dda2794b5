/*
 * Gives Dagger the ViewModel key string from KeyModule.provide through one shared factory object;
 * get and provide both return that string.
 */
package co.rallaro.pass.health.vaccination.qr.scanning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QrCodePhotoReaderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QrCodePhotoReaderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, as the binding is not
    // marked nullable; the method returns a string literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(QrCodePhotoReaderViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QrCodePhotoReaderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QrCodePhotoReaderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
