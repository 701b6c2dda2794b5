/*
 * Builds AppStatusViewModel for Dagger from three providers: user repository, status event
 * repository and dispatcher provider. The constructor only stores them; get() resolves all three,
 * in that order, on every call and passes them to newInstance, so each call yields a new view
 * model.
 */
package co.rallaro.home;

import co.rallaro.common.core.DispatcherProvider;
import co.rallaro.core.status.StatusEventRepository;
import co.rallaro.core.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStatusViewModel_Factory implements Factory<AppStatusViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StatusEventRepository> eventRepositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public AppStatusViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppStatusViewModel get() {
    return newInstance(userRepositoryProvider.get(), eventRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static AppStatusViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<StatusEventRepository> eventRepositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AppStatusViewModel_Factory(userRepositoryProvider, eventRepositoryProvider, dispatcherProvider);
  }

  /**
   * Argument order follows the AppStatusViewModel constructor and get() unwraps the providers in
   * this same order, so adding a dependency means updating the fields, constructor, create, get
   * and this method together.
   */
  public static AppStatusViewModel newInstance(UserRepository userRepository,
      StatusEventRepository eventRepository, DispatcherProvider dispatcher) {
    return new AppStatusViewModel(userRepository, eventRepository, dispatcher);
  }
}
