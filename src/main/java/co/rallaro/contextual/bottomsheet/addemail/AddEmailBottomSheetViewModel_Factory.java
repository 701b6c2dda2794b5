/*
 * Supplies AddEmailBottomSheetViewModel to Dagger. get forwards to newInstance, which calls the
 * no-argument constructor. create returns one shared factory, because the factory has no state.
 */
package co.rallaro.contextual.bottomsheet.addemail;

import dagger.internal.Factory;

public final class AddEmailBottomSheetViewModel_Factory implements Factory<AddEmailBottomSheetViewModel> {
  @Override
  public AddEmailBottomSheetViewModel get() {
    return newInstance();
  }

  public static AddEmailBottomSheetViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddEmailBottomSheetViewModel newInstance() {
    return new AddEmailBottomSheetViewModel();
  }

  /**
   * The holder class builds the shared factory only when create first reads INSTANCE, and JVM
   * class initialization runs that step once.
   */
  private static final class InstanceHolder {
    private static final AddEmailBottomSheetViewModel_Factory INSTANCE = new AddEmailBottomSheetViewModel_Factory();
  }
}
