/*
 * Builds a MobileIdNotification from an Android Context. get() fetches the context from its
 * Provider and passes it to newInstance, which calls the constructor, so every get() yields a new
 * notification object.
 */
package co.rallaro.pxmobileid.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileIdNotification_Factory implements Factory<MobileIdNotification> {
  private final Provider<Context> contextProvider;

  public MobileIdNotification_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MobileIdNotification get() {
    return newInstance(contextProvider.get());
  }

  public static MobileIdNotification_Factory create(Provider<Context> contextProvider) {
    return new MobileIdNotification_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the object without a Provider.
   */
  public static MobileIdNotification newInstance(Context context) {
    return new MobileIdNotification(context);
  }
}
