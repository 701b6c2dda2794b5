/*
 * Sets the Picasso image loader on a HomeFragment. injectMembers asks the provider for a loader on
 * each call and hands it to injectMobileImageLoader, which can also be called on its own with a
 * loader in hand.
 */
package co.rallaro.home.fragments;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Picasso> mobileImageLoaderProvider;

  public HomeFragment_MembersInjector(Provider<Picasso> mobileImageLoaderProvider) {
    this.mobileImageLoaderProvider = mobileImageLoaderProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<Picasso> mobileImageLoaderProvider) {
    return new HomeFragment_MembersInjector(mobileImageLoaderProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectMobileImageLoader(instance, mobileImageLoaderProvider.get());
  }

  /**
   * Assigns the field directly, so mobileImageLoader on HomeFragment must stay visible to this
   * package.
   */
  public static void injectMobileImageLoader(HomeFragment instance, Picasso mobileImageLoader) {
    instance.mobileImageLoader = mobileImageLoader;
  }
}
