/*
 * Clears locally held data for troubleshooting and reloads it in a fixed order: first the image
 * disk cache, then the SDK client's caches, then the user and the passes.
 */
package co.rallaro.troubleshoot

import android.content.Context
import co.rallaro.passes.core.PassesRepository
import co.rallaro.sdkclient.ProxySDKClient
import co.rallaro.uicomponents.GlideApp
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ClearLocalCacheAndRefreshUserUseCase @Inject constructor(
  @ApplicationContext val context: Context,
  private val proxySDKClient: ProxySDKClient,
  private val passesRepository: PassesRepository
) {
  suspend operator fun invoke() {
    GlideApp.get(context).clearDiskCache()

    proxySDKClient.invalidateCaches()
    // The returned user is discarded, so this call is made only for its side effect of fetching
    // the user again after the invalidation above.
    proxySDKClient.getUser()
    passesRepository.refreshAndCachePasses()
  }
}
