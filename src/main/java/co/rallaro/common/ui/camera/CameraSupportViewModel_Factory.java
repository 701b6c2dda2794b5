/*
 * Builds CameraSupportViewModel instances, which take no dependencies. create returns one shared
 * factory, while get and newInstance construct a new view model on every call.
 */
package co.rallaro.common.ui.camera;

import dagger.internal.Factory;

public final class CameraSupportViewModel_Factory implements Factory<CameraSupportViewModel> {
  @Override
  public CameraSupportViewModel get() {
    return newInstance();
  }

  public static CameraSupportViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraSupportViewModel newInstance() {
    return new CameraSupportViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared factory until create first reads it, and class
     * initialization makes sure it is built once.
     */
    private static final CameraSupportViewModel_Factory INSTANCE = new CameraSupportViewModel_Factory();
  }
}
