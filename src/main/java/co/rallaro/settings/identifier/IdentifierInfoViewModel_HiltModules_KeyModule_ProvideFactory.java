/*
 * Exposes the IdentifierInfoViewModel key string as a Factory<String>. provide delegates to
 * KeyModule.provide and passes the result through Dagger's not-null check. With no state to hold,
 * create always returns one shared instance.
 */
package co.rallaro.settings.identifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentifierInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IdentifierInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(IdentifierInfoViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder's field is set once, on the first create call, following the JVM's class
   * initialization rules.
   */
  private static final class InstanceHolder {
    private static final IdentifierInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IdentifierInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
