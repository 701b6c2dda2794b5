/*
 * Provides the ConfirmPendingQrCertificateViewModel key string as a Factory. get and provide both
 * return KeyModule.provide() after a non-null check, and create always hands back one shared
 * instance.
 */
package co.rallaro.pass.health.vaccination.qr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfirmPendingQrCertificateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ConfirmPendingQrCertificateViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConfirmPendingQrCertificateViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the singleton lazily the first time create runs, and JVM class
   * initialization makes that happen exactly once.
   */
  private static final class InstanceHolder {
    private static final ConfirmPendingQrCertificateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmPendingQrCertificateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
