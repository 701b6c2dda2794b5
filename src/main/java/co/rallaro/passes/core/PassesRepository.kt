package co.rallaro.passes.core

import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import kotlinx.coroutines.flow.Flow

/**
 * Cached pass state is observed through the flows, while the suspend functions read or update that
 * cache.
 */
interface PassesRepository {
    /**
     * Passes flow, which emits a list of passes whenever we have a refresh done on cached passes.
     *
     * Refreshing cached passes is done through [PassesRepository.refreshAndCachePasses]
     */
    val passes: Flow<List<Pass>>

    /**
     * Flow of promotional passes minimize flags.
     * Use [PassesRepository.minimizePromotionalPass] with the correct type.
     */
    val minimizedPromoPasses: Flow<List<PassPromoMinimize>>

    /**
     * Flow of org ids whose pass status is pending a refresh.
     */
    val pendingOrgPassRefreshFlow: Flow<List<String>>

    /**
     * Errors arrive as their own stream, apart from the Boolean results of the suspend calls.
     */
    val errors: Flow<PassesRepositoryError>

    /**
     * The version of passes that the app supports at the moment
     */
    val passCurrentSupportedVersion: Int

    /**
     * Wraps the Throwable so that error emissions have their own type.
     */
    data class PassesRepositoryError(val error: Throwable)

    /**
     * Returns the current list of passes.
     * @see refreshAndCachePasses
     */
    suspend fun getPasses(): List<Pass>

    /**
     * Fetches the passes and caches them, making them available through the Flow
     */
    suspend fun refreshAndCachePasses(): Boolean

    /**
     * Clears the cached passes.
     */
    suspend fun clearPasses(): Boolean

    /**
     * Clears the minimized promo passes.
     */
    suspend fun clearMinimizePasses(): Boolean

    /**
     * Minimize a Promo of a specific type
     */
    suspend fun minimizePromotionalPass(tag: String)

    /**
     * Accepts or rejects an organization pass.
     */
    suspend fun acceptOrgPass(pass: Pass.Organization, request: JsonAcceptPassRequestBody): Boolean
    /**
     * Unlike acceptOrgPass, this takes only the pass, with no request body.
     */
    suspend fun rejectOrgPass(pass: Pass.Organization): Boolean

    /**
     * Returns the known passes for the current version from cache.
     */
    suspend fun getKnownCachedPasses(): List<Pass>

    /**
     * Marks the pass status of the given org as pending a refresh.
     */
    suspend fun createPendingRefreshOrgPassStatus(orgId: String)
}
