/*
 * Supplies AppUpdateCheckerImpl to Dagger. Each get pulls a Context from the stored provider and
 * hands it to newInstance, which calls the constructor.
 */
package co.rallaro.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUpdateCheckerImpl_Factory implements Factory<AppUpdateCheckerImpl> {
  private final Provider<Context> contextProvider;

  public AppUpdateCheckerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateCheckerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static AppUpdateCheckerImpl_Factory create(Provider<Context> contextProvider) {
    return new AppUpdateCheckerImpl_Factory(contextProvider);
  }

  /**
   * Static, so a caller that already holds a Context can build the checker without creating a
   * factory object.
   */
  public static AppUpdateCheckerImpl newInstance(Context context) {
    return new AppUpdateCheckerImpl(context);
  }
}
