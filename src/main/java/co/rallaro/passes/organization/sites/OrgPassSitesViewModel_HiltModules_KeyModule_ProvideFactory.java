/*
 * Supplies OrgPassSitesViewModel's key string to Dagger as a Factory. It delegates to
 * KeyModule.provide and shares one stateless instance held in a holder class.
 */
package co.rallaro.passes.organization.sites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgPassSitesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrgPassSitesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the provides method yields null, so a null key fails here
    // instead of inside the set.
    return Preconditions.checkNotNullFromProvides(OrgPassSitesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized only when INSTANCE is first read, which gives lazy creation
     * that JVM class-initialization rules make thread-safe.
     */
    private static final OrgPassSitesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrgPassSitesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
