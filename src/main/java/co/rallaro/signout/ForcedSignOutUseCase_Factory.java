/*
 * Creates ForcedSignOutUseCase objects for Dagger from a Context, the ProxySDKClient and a
 * SignOutUseCase, each behind its own Provider. create stores the three providers, get resolves
 * one value from each, and newInstance passes them to the constructor in the same order. The use
 * case therefore receives a full SignOutUseCase rather than building one itself.
 */
package co.rallaro.signout;

import android.content.Context;

import co.rallaro.sdkclient.ProxySDKClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForcedSignOutUseCase_Factory implements Factory<ForcedSignOutUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  public ForcedSignOutUseCase_Factory(Provider<Context> contextProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
  }

  @Override
  public ForcedSignOutUseCase get() {
    // The providers are read in argument order, context first, and all three are read again on
    // every call.
    return newInstance(contextProvider.get(), proxySDKClientProvider.get(), signOutUseCaseProvider.get());
  }

  public static ForcedSignOutUseCase_Factory create(Provider<Context> contextProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider) {
    return new ForcedSignOutUseCase_Factory(contextProvider, proxySDKClientProvider, signOutUseCaseProvider);
  }

  /**
   * Callers that already hold the three collaborators can use this directly and skip the
   * providers.
   */
  public static ForcedSignOutUseCase newInstance(Context context, ProxySDKClient proxySDKClient,
      SignOutUseCase signOutUseCase) {
    return new ForcedSignOutUseCase(context, proxySDKClient, signOutUseCase);
  }
}
