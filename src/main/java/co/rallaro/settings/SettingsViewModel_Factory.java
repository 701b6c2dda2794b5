/*
 * Builds SettingsViewModel instances for Dagger from eight providers kept as final fields. The
 * constructor and create only store those providers. get resolves each provider once and passes
 * the values to newInstance, which calls the view model's constructor. Nothing is cached between
 * calls, so every get produces a separate view model whose dependencies are only as shared as each
 * provider's scope makes them.
 */
package co.rallaro.settings;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.appconfig.AppConfigRepository;
import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.EnableSignalUseCase;
import co.rallaro.core.user.UserRepository;
import co.rallaro.signout.SignOutUseCase;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IdentifierStringProvider> identifierStringProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SignOutUseCase> signOutUseCaseProvider;

  /**
   * The field name says event repository while its type is StatusEventRepository. It is passed on
   * as the sixth argument, which newInstance names eventRepository.
   */
  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  private final Provider<EnableSignalUseCase> enableSignalUseCaseProvider;

  /**
   * Only stores the providers. Resolution waits until get, so none of the view model's
   * dependencies is created just because the factory exists.
   */
  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifierStringProvider> identifierStringProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.identifierStringProvider = identifierStringProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.signOutUseCaseProvider = signOutUseCaseProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.enableSignalUseCaseProvider = enableSignalUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Resolves the providers from left to right, each exactly once per call. If one throws, the
    // providers after it are not called and no view model is built. All eight parameter types
    // differ, so reordering the arguments would not compile. Example: the second argument must be
    // an IdentifierStringProvider, matching newInstance's second parameter.
    return newInstance(userRepositoryProvider.get(), identifierStringProvider.get(), appConfigRepositoryProvider.get(), dispatcherProvider.get(), signOutUseCaseProvider.get(), eventRepositoryProvider.get(), telemetryProvider.get(), enableSignalUseCaseProvider.get());
  }

  /**
   * A static form of the constructor that returns a new factory holding the same eight providers.
   * No factory instance is shared between calls.
   */
  public static SettingsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifierStringProvider> identifierStringProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SignOutUseCase> signOutUseCaseProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<PxTelemetry> telemetryProvider,
      Provider<EnableSignalUseCase> enableSignalUseCaseProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider, identifierStringProvider, appConfigRepositoryProvider, dispatcherProvider, signOutUseCaseProvider, eventRepositoryProvider, telemetryProvider, enableSignalUseCaseProvider);
  }

  /**
   * Builds a view model directly from already-resolved values. The parameters keep the same order
   * as get, and each value goes to the constructor as is.
   */
  public static SettingsViewModel newInstance(UserRepository userRepository,
      IdentifierStringProvider identifierStringProvider,
      AppConfigRepository appConfigRepository, DispatcherProvider dispatcherProvider,
      SignOutUseCase signOutUseCase, StatusEventRepository eventRepository, PxTelemetry telemetry,
      EnableSignalUseCase enableSignalUseCase) {
    return new SettingsViewModel(userRepository, identifierStringProvider, appConfigRepository, dispatcherProvider, signOutUseCase, eventRepository, telemetry, enableSignalUseCase);
  }
}
