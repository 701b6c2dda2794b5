/*
 * Loads an image with Picasso by trying cached data first and going to the network only if that
 * load fails. A null URL does nothing. The first request uses NetworkPolicy.OFFLINE. Its error
 * callback starts a second request with NO_CACHE, which skips the cache lookup and fetches from
 * the network.
 */
package co.rallaro.pxmobileid.ui

import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import timber.log.Timber

fun Picasso.loadAuthImageWithCache(url: String?, imageView: ImageView) {
    url?.let {
        load(url)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        Timber.i("load auth image from cache successful: $url")
                    }

                    // This runs on a cache miss as well as on a failed cache read. NO_STORE is not
                    // set, so the network response can still be cached for the next OFFLINE load.
                    override fun onError(e: Exception?) {
                        Timber.i("load auth image from cache failed, reloading from network: $url")
                        load(url)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .into(
                                imageView,
                                object : Callback {
                                    override fun onSuccess() {
                                        Timber.i("load auth image from network successful: $url")
                                    }

                                    // The chain ends here: the failure is only logged and nothing
                                    // is retried.
                                    override fun onError(e: Exception?) {
                                        Timber.i("load auth image from network failed: $url")
                                    }
                                },
                            )
                    }
                },
            )
    }
}
