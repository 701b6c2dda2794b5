/*
 * Supplies OrgPassBadgeViewModel's key string to Dagger as a Factory. It delegates to
 * KeyModule.provide and shares one stateless instance held in a holder class.
 */
package co.rallaro.passes.organization.badge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgPassBadgeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrgPassBadgeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null, so a null key fails here
    // rather than later inside the set.
    return Preconditions.checkNotNullFromProvides(OrgPassBadgeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only when INSTANCE is first read, which gives lazy creation
     * that the JVM's class-initialization rules make thread-safe.
     */
    private static final OrgPassBadgeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrgPassBadgeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
