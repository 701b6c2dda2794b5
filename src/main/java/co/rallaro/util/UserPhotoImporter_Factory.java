/*
 * Creates UserPhotoImporter instances for Dagger from a single Context provider. get resolves the
 * Context and defers to newInstance, the only place that calls the constructor.
 */
package co.rallaro.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPhotoImporter_Factory implements Factory<UserPhotoImporter> {
  private final Provider<Context> contextProvider;

  public UserPhotoImporter_Factory(Provider<Context> contextProvider) {
    // Only the provider is kept; no Context is fetched until get runs.
    this.contextProvider = contextProvider;
  }

  @Override
  public UserPhotoImporter get() {
    return newInstance(contextProvider.get());
  }

  public static UserPhotoImporter_Factory create(Provider<Context> contextProvider) {
    return new UserPhotoImporter_Factory(contextProvider);
  }

  public static UserPhotoImporter newInstance(Context context) {
    return new UserPhotoImporter(context);
  }
}
