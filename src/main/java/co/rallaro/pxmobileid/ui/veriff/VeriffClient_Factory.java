/*
 * Builds VeriffClient objects, which need no dependencies, for Dagger: get() and newInstance()
 * each return a new client, while create() returns one shared factory.
 */
package co.rallaro.pxmobileid.ui.veriff;

import dagger.internal.Factory;

public final class VeriffClient_Factory implements Factory<VeriffClient> {
  @Override
  public VeriffClient get() {
    return newInstance();
  }

  public static VeriffClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VeriffClient newInstance() {
    return new VeriffClient();
  }

  /**
   * The holder class builds the shared factory only when create() first touches it, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final VeriffClient_Factory INSTANCE = new VeriffClient_Factory();
  }
}
