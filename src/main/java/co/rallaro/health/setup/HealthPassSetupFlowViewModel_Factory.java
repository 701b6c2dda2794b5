/*
 * Supplies HealthPassSetupFlowViewModel instances to Dagger through one shared factory object.
 * create always hands back that same object, and get builds a fresh view model on every call
 * because the constructor takes no dependencies.
 */
package co.rallaro.health.setup;

import dagger.internal.Factory;

public final class HealthPassSetupFlowViewModel_Factory implements Factory<HealthPassSetupFlowViewModel> {
  @Override
  public HealthPassSetupFlowViewModel get() {
    return newInstance();
  }

  public static HealthPassSetupFlowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HealthPassSetupFlowViewModel newInstance() {
    return new HealthPassSetupFlowViewModel();
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the factory is built
   * lazily and once, with JVM class initialisation guarding against concurrent creation.
   */
  private static final class InstanceHolder {
    private static final HealthPassSetupFlowViewModel_Factory INSTANCE = new HealthPassSetupFlowViewModel_Factory();
  }
}
