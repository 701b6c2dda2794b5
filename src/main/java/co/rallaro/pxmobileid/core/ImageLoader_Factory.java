/*
 * Supplies ImageLoader objects, each built around a Picasso instance pulled from the injected
 * provider when get() runs.
 */
package co.rallaro.pxmobileid.core;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Picasso> authImageDownloaderProvider;

  public ImageLoader_Factory(Provider<Picasso> authImageDownloaderProvider) {
    this.authImageDownloaderProvider = authImageDownloaderProvider;
  }

  @Override
  public ImageLoader get() {
    return newInstance(authImageDownloaderProvider.get());
  }

  public static ImageLoader_Factory create(Provider<Picasso> authImageDownloaderProvider) {
    return new ImageLoader_Factory(authImageDownloaderProvider);
  }

  /**
   * Static entry point that builds an ImageLoader from a Picasso supplied by the caller, bypassing
   * the provider.
   */
  public static ImageLoader newInstance(Picasso authImageDownloader) {
    return new ImageLoader(authImageDownloader);
  }
}
