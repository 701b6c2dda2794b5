/*
 * Supplies the OrgPassViewModel key string to Dagger through one shared factory, delegating to
 * KeyModule.provide and rejecting a null result.
 */
package co.rallaro.passes.organization;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrgPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrgPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OrgPassViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the shared instance lazily, once, when create first reads it.
   */
  private static final class InstanceHolder {
    private static final OrgPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrgPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
