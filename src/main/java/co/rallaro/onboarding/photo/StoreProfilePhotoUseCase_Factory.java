/*
 * Builds StoreProfilePhotoUseCase from an Android Context that the stored provider yields on each
 * get call. The newInstance method takes the Context directly.
 */
package co.rallaro.onboarding.photo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreProfilePhotoUseCase_Factory implements Factory<StoreProfilePhotoUseCase> {
  private final Provider<Context> contextProvider;

  public StoreProfilePhotoUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreProfilePhotoUseCase get() {
    // The Context is read from the provider only when get runs, never in the constructor.
    return newInstance(contextProvider.get());
  }

  public static StoreProfilePhotoUseCase_Factory create(Provider<Context> contextProvider) {
    return new StoreProfilePhotoUseCase_Factory(contextProvider);
  }

  public static StoreProfilePhotoUseCase newInstance(Context context) {
    return new StoreProfilePhotoUseCase(context);
  }
}
