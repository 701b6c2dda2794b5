/*
 * Supplies LocationStatusProvider instances to Dagger. A stored Context provider is resolved on
 * each get and passed to newInstance, which calls the constructor.
 */
package co.rallaro.util.location;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationStatusProvider_Factory implements Factory<LocationStatusProvider> {
  private final Provider<Context> contextProvider;

  public LocationStatusProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationStatusProvider get() {
    // Each call yields a new LocationStatusProvider; no instance is cached here.
    return newInstance(contextProvider.get());
  }

  public static LocationStatusProvider_Factory create(Provider<Context> contextProvider) {
    return new LocationStatusProvider_Factory(contextProvider);
  }

  public static LocationStatusProvider newInstance(Context context) {
    return new LocationStatusProvider(context);
  }
}
