/*
 * Dagger factory for DateParserImpl, which has no dependencies. get delegates to newInstance,
 * which builds a new object on each call, and create returns one lazily held factory.
 */
package co.rallaro.common.core;

import dagger.internal.Factory;

public final class DateParserImpl_Factory implements Factory<DateParserImpl> {
  @Override
  public DateParserImpl get() {
    return newInstance();
  }

  public static DateParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DateParserImpl newInstance() {
    return new DateParserImpl();
  }

  private static final class InstanceHolder {
    private static final DateParserImpl_Factory INSTANCE = new DateParserImpl_Factory();
  }
}
