/*
 * Creates RemoveNotificationsUseCase objects for Dagger from an Android Context supplied through a
 * Provider. create stores the provider, and get fetches a context on each call and passes it to
 * newInstance, which invokes the constructor.
 */
package co.rallaro.signout;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveNotificationsUseCase_Factory implements Factory<RemoveNotificationsUseCase> {
  private final Provider<Context> contextProvider;

  public RemoveNotificationsUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RemoveNotificationsUseCase get() {
    // The context is fetched again on every call, so each get yields a separate use case object.
    return newInstance(contextProvider.get());
  }

  public static RemoveNotificationsUseCase_Factory create(Provider<Context> contextProvider) {
    return new RemoveNotificationsUseCase_Factory(contextProvider);
  }

  public static RemoveNotificationsUseCase newInstance(Context context) {
    return new RemoveNotificationsUseCase(context);
  }
}
