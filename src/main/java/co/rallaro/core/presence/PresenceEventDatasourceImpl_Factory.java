/*
 * Supplies PresenceEventDatasourceImpl objects through Dagger's Factory. It needs no inputs, so
 * create() returns a single lazily built factory held in InstanceHolder, and every get() builds a
 * new data source.
 */
package co.rallaro.core.presence;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PresenceEventDatasourceImpl_Factory implements Factory<PresenceEventDatasourceImpl> {
  @Override
  public PresenceEventDatasourceImpl get() {
    return newInstance();
  }

  public static PresenceEventDatasourceImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PresenceEventDatasourceImpl newInstance() {
    return new PresenceEventDatasourceImpl();
  }

  private static final class InstanceHolder {
    private static final PresenceEventDatasourceImpl_Factory INSTANCE = new PresenceEventDatasourceImpl_Factory();
  }
}
