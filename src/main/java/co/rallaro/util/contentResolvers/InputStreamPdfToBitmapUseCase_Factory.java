/*
 * Supplies InputStreamPdfToBitmapUseCase objects. The factory keeps a Context provider, and each
 * get resolves a Context and passes it through newInstance to the constructor, returning a new
 * object per call.
 */
package co.rallaro.util.contentResolvers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputStreamPdfToBitmapUseCase_Factory implements Factory<InputStreamPdfToBitmapUseCase> {
  private final Provider<Context> contextProvider;

  public InputStreamPdfToBitmapUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InputStreamPdfToBitmapUseCase get() {
    return newInstance(contextProvider.get());
  }

  public static InputStreamPdfToBitmapUseCase_Factory create(Provider<Context> contextProvider) {
    return new InputStreamPdfToBitmapUseCase_Factory(contextProvider);
  }

  /**
   * Builds the use case directly from an already-resolved Context, without going through a
   * provider.
   */
  public static InputStreamPdfToBitmapUseCase newInstance(Context context) {
    return new InputStreamPdfToBitmapUseCase(context);
  }
}
