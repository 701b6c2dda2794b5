/*
 * Creates GetMediaContentDirUseCase objects for Dagger from a Context provider. get resolves the
 * Context and calls newInstance, which builds a new use case each time.
 */
package co.rallaro.util.contentResolvers;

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
    return newInstance(contextProvider.get());
  }

  public static GetMediaContentDirUseCase_Factory create(Provider<Context> contextProvider) {
    return new GetMediaContentDirUseCase_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand, bypassing the Provider.
   */
  public static GetMediaContentDirUseCase newInstance(Context context) {
    return new GetMediaContentDirUseCase(context);
  }
}
