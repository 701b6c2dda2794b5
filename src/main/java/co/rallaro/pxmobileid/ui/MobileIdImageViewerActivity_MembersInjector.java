/*
 * Sets the Picasso image loader on a MobileIdImageViewerActivity. injectMembers draws the loader
 * from its Provider each time it runs, and the static setter lets callers assign a loader they
 * already hold without going through a Provider.
 */
package co.rallaro.pxmobileid.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileIdImageViewerActivity_MembersInjector implements MembersInjector<MobileIdImageViewerActivity> {
  private final Provider<Picasso> mobileIdImageLoaderProvider;

  public MobileIdImageViewerActivity_MembersInjector(
      Provider<Picasso> mobileIdImageLoaderProvider) {
    this.mobileIdImageLoaderProvider = mobileIdImageLoaderProvider;
  }

  public static MembersInjector<MobileIdImageViewerActivity> create(
      Provider<Picasso> mobileIdImageLoaderProvider) {
    return new MobileIdImageViewerActivity_MembersInjector(mobileIdImageLoaderProvider);
  }

  @Override
  public void injectMembers(MobileIdImageViewerActivity instance) {
    // The provider is asked again for every activity injected, so any sharing of one Picasso
    // instance comes from the provider's scope.
    injectMobileIdImageLoader(instance, mobileIdImageLoaderProvider.get());
  }

  public static void injectMobileIdImageLoader(MobileIdImageViewerActivity instance,
      Picasso mobileIdImageLoader) {
    instance.mobileIdImageLoader = mobileIdImageLoader;
  }
}
