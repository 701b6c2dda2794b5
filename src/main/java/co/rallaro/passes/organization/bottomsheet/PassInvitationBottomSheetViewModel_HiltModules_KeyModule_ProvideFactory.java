/*
 * Hands PassInvitationBottomSheetViewModel's key string to Dagger as a Factory. It forwards to
 * KeyModule.provide and reuses one stateless instance kept in a holder class.
 */
package co.rallaro.passes.organization.bottomsheet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PassInvitationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PassInvitationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the provides method returns null, so a missing key
    // fails at this call rather than after it has entered the set.
    return Preconditions.checkNotNullFromProvides(PassInvitationBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first read of INSTANCE, so the single factory is
     * created lazily and thread-safely under JVM class-initialization rules.
     */
    private static final PassInvitationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PassInvitationBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
