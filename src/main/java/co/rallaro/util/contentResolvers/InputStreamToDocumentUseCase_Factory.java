/*
 * Creates InputStreamToDocumentUseCase objects for Dagger from a Context provider. create only
 * stores the provider, and each get resolves a Context and builds a fresh use case through
 * newInstance.
 */
package co.rallaro.util.contentResolvers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputStreamToDocumentUseCase_Factory implements Factory<InputStreamToDocumentUseCase> {
  private final Provider<Context> contextProvider;

  public InputStreamToDocumentUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InputStreamToDocumentUseCase get() {
    // The Context is fetched on every get and is never cached in this factory.
    return newInstance(contextProvider.get());
  }

  public static InputStreamToDocumentUseCase_Factory create(Provider<Context> contextProvider) {
    return new InputStreamToDocumentUseCase_Factory(contextProvider);
  }

  public static InputStreamToDocumentUseCase newInstance(Context context) {
    return new InputStreamToDocumentUseCase(context);
  }
}
