/*
 * Supplies PassHealthRequestDatasource objects to Dagger. It keeps a provider of PassesRepository;
 * get() resolves that provider and forwards the repository to newInstance, which runs the data
 * source's constructor.
 */
package co.rallaro.core.passes;

import co.rallaro.passes.core.PassesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PassHealthRequestDatasource_Factory implements Factory<PassHealthRequestDatasource> {
  private final Provider<PassesRepository> passesRepositoryProvider;

  public PassHealthRequestDatasource_Factory(
      Provider<PassesRepository> passesRepositoryProvider) {
    this.passesRepositoryProvider = passesRepositoryProvider;
  }

  @Override
  public PassHealthRequestDatasource get() {
    // A new data source object is constructed on every call, because this factory keeps no cached
    // instance.
    return newInstance(passesRepositoryProvider.get());
  }

  public static PassHealthRequestDatasource_Factory create(
      Provider<PassesRepository> passesRepositoryProvider) {
    return new PassHealthRequestDatasource_Factory(passesRepositoryProvider);
  }

  public static PassHealthRequestDatasource newInstance(PassesRepository passesRepository) {
    return new PassHealthRequestDatasource(passesRepository);
  }
}
