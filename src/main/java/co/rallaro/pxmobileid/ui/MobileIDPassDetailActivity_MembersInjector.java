/*
 * Sets the Picasso image loader on a MobileIDPassDetailActivity. injectMembers pulls the loader
 * from its Provider each time it runs, and the static setter lets other code assign the field
 * directly with an instance it already holds.
 */
package co.rallaro.pxmobileid.ui;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileIDPassDetailActivity_MembersInjector implements MembersInjector<MobileIDPassDetailActivity> {
  private final Provider<Picasso> mobileIdImageLoaderProvider;

  public MobileIDPassDetailActivity_MembersInjector(Provider<Picasso> mobileIdImageLoaderProvider) {
    this.mobileIdImageLoaderProvider = mobileIdImageLoaderProvider;
  }

  public static MembersInjector<MobileIDPassDetailActivity> create(
      Provider<Picasso> mobileIdImageLoaderProvider) {
    return new MobileIDPassDetailActivity_MembersInjector(mobileIdImageLoaderProvider);
  }

  @Override
  public void injectMembers(MobileIDPassDetailActivity instance) {
    // get() is called on every injection, so whether activities share one Picasso depends on how
    // that provider is scoped.
    injectMobileIdImageLoader(instance, mobileIdImageLoaderProvider.get());
  }

  public static void injectMobileIdImageLoader(MobileIDPassDetailActivity instance,
      Picasso mobileIdImageLoader) {
    // Plain field write with no null check, so the activity's field must be reachable from this
    // package.
    instance.mobileIdImageLoader = mobileIdImageLoader;
  }
}
