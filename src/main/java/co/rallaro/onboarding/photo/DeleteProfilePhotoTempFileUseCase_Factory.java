/*
 * Builds DeleteProfilePhotoTempFileUseCase from an Android Context taken from the stored provider
 * on each get call. The create method wraps a provider, while newInstance takes a Context
 * directly.
 */
package co.rallaro.onboarding.photo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteProfilePhotoTempFileUseCase_Factory implements Factory<DeleteProfilePhotoTempFileUseCase> {
  private final Provider<Context> contextProvider;

  public DeleteProfilePhotoTempFileUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeleteProfilePhotoTempFileUseCase get() {
    // The Context is fetched from the provider only when get runs, not when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static DeleteProfilePhotoTempFileUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new DeleteProfilePhotoTempFileUseCase_Factory(contextProvider);
  }

  public static DeleteProfilePhotoTempFileUseCase newInstance(Context context) {
    return new DeleteProfilePhotoTempFileUseCase(context);
  }
}
