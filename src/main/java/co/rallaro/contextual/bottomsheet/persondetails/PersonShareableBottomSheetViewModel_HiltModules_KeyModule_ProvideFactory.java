/*
 * Supplies the KeyModule class-name string to Dagger: get() and the static provide() both route
 * KeyModule.provide() through Dagger's non-null check, and create() always returns one shared
 * factory.
 */
package co.rallaro.contextual.bottomsheet.persondetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonShareableBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PersonShareableBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PersonShareableBottomSheetViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller receives the
   * same factory object.
   */
  private static final class InstanceHolder {
    private static final PersonShareableBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PersonShareableBottomSheetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
