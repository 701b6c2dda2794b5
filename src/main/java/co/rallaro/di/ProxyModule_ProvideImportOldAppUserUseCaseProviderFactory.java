/*
 * Creates an ImportOldAppUserUseCase from a Context and a UserRepository: get() resolves both
 * providers, Context first, and hands them to the static provide method, which delegates to
 * ProxyModule.INSTANCE and throws if the result is null.
 */
package co.rallaro.di;

import android.content.Context;

import co.rallaro.core.user.UserRepository;
import co.rallaro.firsttimeuse.ImportOldAppUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProxyModule_ProvideImportOldAppUserUseCaseProviderFactory implements Factory<ImportOldAppUserUseCase> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the repository that the use case receives as its second argument.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public ProxyModule_ProvideImportOldAppUserUseCaseProviderFactory(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ImportOldAppUserUseCase get() {
    return provideImportOldAppUserUseCaseProvider(contextProvider.get(), userRepositoryProvider.get());
  }

  public static ProxyModule_ProvideImportOldAppUserUseCaseProviderFactory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new ProxyModule_ProvideImportOldAppUserUseCaseProviderFactory(contextProvider, userRepositoryProvider);
  }

  public static ImportOldAppUserUseCase provideImportOldAppUserUseCaseProvider(Context context,
      UserRepository userRepository) {
    // Argument order mirrors ProxyModule.provideImportOldAppUserUseCaseProvider(context,
    // userRepository); checkNotNullFromProvides turns a null return into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ProxyModule.INSTANCE.provideImportOldAppUserUseCaseProvider(context, userRepository));
  }
}
