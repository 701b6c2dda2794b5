package co.rallaro.pxmobileid.core

import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImageLoader @Inject constructor(
  private val authImageDownloader: Picasso,
) {
  /**
   * Downloads the image at the provided url with Picasso into its cache
   * without displaying it. A null url is ignored.
   *
   * @param url - Image url.
   */
  fun cacheImageByUrl(url: String?) {
    url?.let {
      // fetch() has no target or callback, so a failed download is not reported to the caller.
      authImageDownloader.load(it).fetch()
    }
  }
}
