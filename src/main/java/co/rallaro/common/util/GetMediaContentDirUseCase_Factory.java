/*
 * Dagger factory that builds a GetMediaContentDirUseCase from an Android Context obtained through
 * the injected provider.
 */
package co.rallaro.common.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMediaContentDirUseCase_Factory implements Factory<GetMediaContentDirUseCase> {
  private final Provider<Context> contextProvider;

  public GetMediaContentDirUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GetMediaContentDirUseCase get() {
    // The Context is fetched on every get call rather than captured at construction, so each new
    // use case receives whatever the provider yields at that moment.
    return newInstance(contextProvider.get());
  }

  public static GetMediaContentDirUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetMediaContentDirUseCase_Factory(contextProvider);
  }

  public static GetMediaContentDirUseCase newInstance(Context context) {
    return new GetMediaContentDirUseCase(context);
  }
}
