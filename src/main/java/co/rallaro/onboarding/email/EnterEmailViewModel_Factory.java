/*
 * Supplies EnterEmailViewModel instances to Dagger: get() resolves a UserRepository,
 * CommStateProvider and EmailValidator from held Providers and passes them to newInstance, which
 * calls the constructor. create() wraps providers, while newInstance() builds from values that are
 * already resolved.
 */
package co.rallaro.onboarding.email;

import co.rallaro.common.core.EmailValidator;
import co.rallaro.core.CommStateProvider;
import co.rallaro.core.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnterEmailViewModel_Factory implements Factory<EnterEmailViewModel> {
  /**
   * Providers are kept instead of instances, so each dependency is only resolved when get() runs.
   */
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CommStateProvider> commStateProvider;
  private final Provider<EmailValidator> emailValidatorProvider;

  /**
   * The argument order, user repository then comm state then validator, is the same in every
   * method here and matches the EnterEmailViewModel constructor.
   */
  public EnterEmailViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CommStateProvider> commStateProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.commStateProvider = commStateProvider;
    this.emailValidatorProvider = emailValidatorProvider;
  }

  @Override
  public EnterEmailViewModel get() {
    // Each call asks all three providers and constructs anew, so every get() returns a separate
    // view model.
    return newInstance(userRepositoryProvider.get(), commStateProvider.get(), emailValidatorProvider.get());
  }

  public static EnterEmailViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CommStateProvider> commStateProvider,
      Provider<EmailValidator> emailValidatorProvider) {
    return new EnterEmailViewModel_Factory(userRepositoryProvider, commStateProvider, emailValidatorProvider);
  }

  public static EnterEmailViewModel newInstance(UserRepository userRepository,
      CommStateProvider commStateProvider, EmailValidator emailValidator) {
    return new EnterEmailViewModel(userRepository, commStateProvider, emailValidator);
  }
}
