/*
 * Supplies PresenceDiagnosticLogDatasourceImpl objects through Dagger's Factory. With no
 * dependencies, create() hands out one shared factory, while get() and newInstance build a new
 * data source on each call.
 */
package co.rallaro.core.presence;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenceDiagnosticLogDatasourceImpl_Factory implements Factory<PresenceDiagnosticLogDatasourceImpl> {
  @Override
  public PresenceDiagnosticLogDatasourceImpl get() {
    return newInstance();
  }

  public static PresenceDiagnosticLogDatasourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PresenceDiagnosticLogDatasourceImpl newInstance() {
    return new PresenceDiagnosticLogDatasourceImpl();
  }

  private static final class InstanceHolder {
    /**
     * Built once, the first time the holder class is accessed.
     */
    private static final PresenceDiagnosticLogDatasourceImpl_Factory INSTANCE = new PresenceDiagnosticLogDatasourceImpl_Factory();
  }
}
