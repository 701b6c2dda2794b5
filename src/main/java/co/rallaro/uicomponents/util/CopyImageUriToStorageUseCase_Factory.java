/*
 * Builds CopyImageUriToStorageUseCase objects for Dagger. create wraps a Context provider, and
 * each get call asks that provider for a Context and passes it to newInstance, which calls the
 * constructor directly.
 */
package co.rallaro.uicomponents.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CopyImageUriToStorageUseCase_Factory implements Factory<CopyImageUriToStorageUseCase> {
  private final Provider<Context> contextProvider;

  public CopyImageUriToStorageUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CopyImageUriToStorageUseCase get() {
    // Builds a new use case on every call; the factory holds no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static CopyImageUriToStorageUseCase_Factory create(Provider<Context> contextProvider) {
    return new CopyImageUriToStorageUseCase_Factory(contextProvider);
  }

  public static CopyImageUriToStorageUseCase newInstance(Context context) {
    return new CopyImageUriToStorageUseCase(context);
  }
}
