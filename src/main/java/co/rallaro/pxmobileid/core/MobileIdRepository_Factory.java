/*
 * Supplies MobileIdRepository objects built from three dependencies: the API service, the pass DAO
 * and the ImageLoader. get() resolves all three from their providers in that order and passes them
 * to the constructor; create() wraps the providers, while newInstance() takes ready objects.
 */
package co.rallaro.pxmobileid.core;

import co.rallaro.pxmobileid.core.db.MobileIdPassDao;
import co.rallaro.pxmobileid.data.network.MobleIdApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MobileIdRepository_Factory implements Factory<MobileIdRepository> {
  private final Provider<MobleIdApiService> mobleIdApiServiceProvider;

  private final Provider<MobileIdPassDao> mobileIdPassDaoProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public MobileIdRepository_Factory(Provider<MobleIdApiService> mobleIdApiServiceProvider,
      Provider<MobileIdPassDao> mobileIdPassDaoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.mobleIdApiServiceProvider = mobleIdApiServiceProvider;
    this.mobileIdPassDaoProvider = mobileIdPassDaoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public MobileIdRepository get() {
    // Each get() resolves every provider afresh, so a missing or failing dependency surfaces here,
    // when the repository is requested, not when the factory is constructed.
    return newInstance(mobleIdApiServiceProvider.get(), mobileIdPassDaoProvider.get(), imageLoaderProvider.get());
  }

  public static MobileIdRepository_Factory create(
      Provider<MobleIdApiService> mobleIdApiServiceProvider,
      Provider<MobileIdPassDao> mobileIdPassDaoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new MobileIdRepository_Factory(mobleIdApiServiceProvider, mobileIdPassDaoProvider, imageLoaderProvider);
  }

  /**
   * Argument order must match the MobileIdRepository constructor: service, then DAO, then loader.
   */
  public static MobileIdRepository newInstance(MobleIdApiService mobleIdApiService,
      MobileIdPassDao mobileIdPassDao, ImageLoader imageLoader) {
    return new MobileIdRepository(mobleIdApiService, mobileIdPassDao, imageLoader);
  }
}
