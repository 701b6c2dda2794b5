/*
 * Supplies BluetoothEnablementViewModel instances to Dagger: get() resolves one
 * StatusEventRepository from the held Provider and hands it to newInstance, which calls the
 * constructor.
 */
package co.rallaro.onboarding.bluetooth;

import co.rallaro.core.status.StatusEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothEnablementViewModel_Factory implements Factory<BluetoothEnablementViewModel> {
  private final Provider<StatusEventRepository> eventRepositoryProvider;

  public BluetoothEnablementViewModel_Factory(
      Provider<StatusEventRepository> eventRepositoryProvider) {
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public BluetoothEnablementViewModel get() {
    // The provider is asked on every call and newInstance always constructs, so each get() returns
    // a new view model rather than a cached one.
    return newInstance(eventRepositoryProvider.get());
  }

  public static BluetoothEnablementViewModel_Factory create(
      Provider<StatusEventRepository> eventRepositoryProvider) {
    return new BluetoothEnablementViewModel_Factory(eventRepositoryProvider);
  }

  public static BluetoothEnablementViewModel newInstance(StatusEventRepository eventRepository) {
    return new BluetoothEnablementViewModel(eventRepository);
  }
}
