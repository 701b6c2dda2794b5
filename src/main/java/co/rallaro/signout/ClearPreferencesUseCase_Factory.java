/*
 * Creates ClearPreferencesUseCase objects for Dagger from an Android Context supplied through a
 * Provider. create stores the provider, and get fetches a context on each call and passes it to
 * newInstance, which invokes the constructor.
 */
package co.rallaro.signout;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearPreferencesUseCase_Factory implements Factory<ClearPreferencesUseCase> {
  private final Provider<Context> contextProvider;

  public ClearPreferencesUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClearPreferencesUseCase get() {
    // The context is fetched again on every call, so each get yields a separate use case object.
    return newInstance(contextProvider.get());
  }

  public static ClearPreferencesUseCase_Factory create(Provider<Context> contextProvider) {
    return new ClearPreferencesUseCase_Factory(contextProvider);
  }

  public static ClearPreferencesUseCase newInstance(Context context) {
    return new ClearPreferencesUseCase(context);
  }
}
