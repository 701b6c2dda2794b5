/*
 * Builds GallerySupportViewModel instances, which take no dependencies. create returns one shared
 * factory, while get and newInstance construct a new view model on every call.
 */
package co.rallaro.common.ui.gallery;

import dagger.internal.Factory;

public final class GallerySupportViewModel_Factory implements Factory<GallerySupportViewModel> {
  @Override
  public GallerySupportViewModel get() {
    return newInstance();
  }

  public static GallerySupportViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GallerySupportViewModel newInstance() {
    return new GallerySupportViewModel();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building the shared factory until create first reads it, and class
     * initialization makes sure it is built once.
     */
    private static final GallerySupportViewModel_Factory INSTANCE = new GallerySupportViewModel_Factory();
  }
}
