/*
 * Assembles an EmailReporterDataProvider from five dependencies: a Context, the user, contextual
 * and passes repositories, and the ProxySDKClient. The constructor and create() only hold the
 * providers. get() resolves all five and forwards them to the static provide method, which calls
 * ProxyModule.INSTANCE and throws on a null result. Each call of get() asks all five providers,
 * whatever scope they carry.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.contextual.ContextualRepository;
import co.rallaro.core.user.UserRepository;
import co.rallaro.passes.core.PassesRepository;
import co.rallaro.sdkclient.ProxySDKClient;
import co.rallaro.util.reporting.EmailReporterDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideEmailReportedDataProviderProviderFactory implements Factory<EmailReporterDataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the ProxySDKClient passed as the third argument.
   */
  private final Provider<ProxySDKClient> proxySDKClientProvider;

  private final Provider<ContextualRepository> contextualRepositoryProvider;

  private final Provider<PassesRepository> passesRepositoryProvider;

  public ProxyModule_ProvideEmailReportedDataProviderProviderFactory(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.proxySDKClientProvider = proxySDKClientProvider;
    this.contextualRepositoryProvider = contextualRepositoryProvider;
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public EmailReporterDataProvider get() {
    // Providers are queried left to right in the order ProxyModule's method expects; all five
    // types differ, so a mismatched argument shows up as a compile error rather than a silent
    // swap.
    return provideEmailReportedDataProviderProvider(contextProvider.get(), userRepositoryProvider.get(), proxySDKClientProvider.get(), contextualRepositoryProvider.get(), passesRepositoryProvider.get());
  }

  public static ProxyModule_ProvideEmailReportedDataProviderProviderFactory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ProxySDKClient> proxySDKClientProvider,
      Provider<ContextualRepository> contextualRepositoryProvider,
      Provider<PassesRepository> passesRepositoryProvider) {
    return new ProxyModule_ProvideEmailReportedDataProviderProviderFactory(contextProvider, userRepositoryProvider, proxySDKClientProvider, contextualRepositoryProvider, passesRepositoryProvider);
  }

  public static EmailReporterDataProvider provideEmailReportedDataProviderProvider(Context context,
      UserRepository userRepository, ProxySDKClient proxySDKClient,
      ContextualRepository contextualRepository, PassesRepository passesRepository) {
    // Returns ProxyModule's result unchanged once checkNotNullFromProvides has confirmed it is not
    // null; a null raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideEmailReportedDataProviderProvider(context, userRepository, proxySDKClient, contextualRepository, passesRepository));
  }
}
