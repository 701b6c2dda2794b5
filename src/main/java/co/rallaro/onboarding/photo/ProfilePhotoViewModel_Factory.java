/*
 * Builds ProfilePhotoViewModel for Dagger from five providers: StoreProfilePhotoUseCase,
 * UserRepository, DispatcherProvider, UriParser and PxTelemetry. The constructor only stores them.
 * Each get call reads every provider once and passes the values to the static newInstance, which
 * calls the view model constructor in the same order.
 */
package co.rallaro.onboarding.photo;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.common.ui.UriParser;
import co.rallaro.core.user.UserRepository;
import co.rallaro.telemetry.core.PxTelemetry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePhotoViewModel_Factory implements Factory<ProfilePhotoViewModel> {
  /**
   * Supplies the StoreProfilePhotoUseCase, the first argument passed to the view model.
   */
  private final Provider<StoreProfilePhotoUseCase> storeProfilePhotoUseCaseProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds a Provider of DispatcherProvider; get unwraps it once, so the view model receives the
   * DispatcherProvider itself.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<UriParser> uriParserProvider;

  private final Provider<PxTelemetry> telemetryProvider;

  public ProfilePhotoViewModel_Factory(
      Provider<StoreProfilePhotoUseCase> storeProfilePhotoUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<UriParser> uriParserProvider,
      Provider<PxTelemetry> telemetryProvider) {
    this.storeProfilePhotoUseCaseProvider = storeProfilePhotoUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.uriParserProvider = uriParserProvider;
    this.telemetryProvider = telemetryProvider;
  }

  @Override
  public ProfilePhotoViewModel get() {
    // Each provider is read once per call in declaration order, so a new view model is built from
    // the values the providers return at that moment.
    return newInstance(storeProfilePhotoUseCaseProvider.get(), userRepositoryProvider.get(), dispatcherProvider.get(), uriParserProvider.get(), telemetryProvider.get());
  }

  public static ProfilePhotoViewModel_Factory create(
      Provider<StoreProfilePhotoUseCase> storeProfilePhotoUseCaseProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<UriParser> uriParserProvider,
      Provider<PxTelemetry> telemetryProvider) {
    return new ProfilePhotoViewModel_Factory(storeProfilePhotoUseCaseProvider, userRepositoryProvider, dispatcherProvider, uriParserProvider, telemetryProvider);
  }

  /**
   * Lets callers that hold all five dependencies build the view model without providers.
   */
  public static ProfilePhotoViewModel newInstance(StoreProfilePhotoUseCase storeProfilePhotoUseCase,
      UserRepository userRepository, DispatcherProvider dispatcherProvider, UriParser uriParser,
      PxTelemetry telemetry) {
    return new ProfilePhotoViewModel(storeProfilePhotoUseCase, userRepository, dispatcherProvider, uriParser, telemetry);
  }
}
