/*
 * Keeps locally stored mobile ID passes in step with the remote credential service. Stored passes
 * are read from the DAO as a flow and converted to MobileIdPassObject. Any pass still Pending or
 * NeedsReview causes a delayed re-fetch of its credential. The fetched result is written back
 * through the DAO. If the DAO flow reports that write, the new list goes through the same check,
 * so fetching repeats while a pass still awaits a decision. Approved passes also get their three
 * images cached.
 */
package co.rallaro.pxmobileid.core

import co.rallaro.common.Result
import co.rallaro.pxmobileid.core.db.MobileIdPassDao
import co.rallaro.pxmobileid.core.db.MobileIdPassEntity
import co.rallaro.pxmobileid.data.MobileIdPassObject
import co.rallaro.pxmobileid.data.network.MobleIdApiService
import co.rallaro.pxmobileid.data.network.SessionRequest
import co.rallaro.pxmobileid.data.network.SessionResponse
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class MobileIdRepository @Inject constructor(
    private val mobleIdApiService: MobleIdApiService,
    private val mobileIdPassDao: MobileIdPassDao,
    private val imageLoader: ImageLoader,
) {

    /**
     * Each list is emitted first, so collectors see it at once; the re-fetches run only
     * afterwards, inside this transform.
     */
    val mobileIdPasses: Flow<List<MobileIdPassObject>> =
        mobileIdPassDao.getAllMobileIdPasses()
            .map { list -> list.map { it.toMobileIdPassObject() } }
            .transform { mobileIdPasses ->
                emit(mobileIdPasses)
                // Re-fetch passes that are still awaiting a decision after a delay
                mobileIdPasses.forEach {
                    if (it is MobileIdPassObject.Pending || it is MobileIdPassObject.NeedsReview) {
                        // coroutineScope waits for its launched child, so waiting passes are
                        // fetched one after another: with two such passes, the second fetch starts
                        // about 60 s after the list arrived.
                        coroutineScope {
                            launch {
                                delay(MOBILE_ID_FETCH_DELAY)
                                fetchCredential(it.id)
                            }
                        }
                    }
                }
            }

    // The same list as mobileIdPasses, for the callers that ask for it by call.
    @JvmName("mobileIdPassesFlow")
    fun getMobileIdPasses(): Flow<List<MobileIdPassObject>> = mobileIdPasses

    /**
     * One-shot read of the whole table, unlike the flow above; the has... checks below use it.
     */
    suspend fun getAllMobilePasses() = mobileIdPassDao.getAllMobileIdPassesSync()
        .map { it.toMobileIdPassObject() }

    /**
     * Only IOException becomes Result.Error here; any other exception thrown by the call reaches
     * the caller.
     */
    suspend fun requestVeriffSessionUrl(): Result<SessionResponse> {
        val response = try {
            mobleIdApiService.getVeriffSession(SessionRequest())
        } catch (e: IOException) {
            return Result.Error(e)
        }
        // A successful status with a null body is still treated as an error.
        return if (response.isSuccessful && response.body() != null) {
            Result.Success(response.body()!!)
        } else {
            Result.Error(RuntimeException(response.errorBody()?.toString() ?: "unknown error"))
        }
    }

    suspend fun getMobileIdPassById(id: String): MobileIdPassEntity? {
        return mobileIdPassDao.getMobileIdPassById(id)
    }

    suspend fun insertMobileIdPass(mobileIdPassEntity: MobileIdPassEntity) {
        mobileIdPassDao.insertMobileIdPass(mobileIdPassEntity)
    }

    /**
     * Only Approved counts; Pending and NeedsReview passes give false here.
     */
    suspend fun hasVerifiedGovernmentId(): Boolean {
        return getAllMobilePasses().any {
            it is MobileIdPassObject.Approved
        }
    }

    /**
     * NeedsReview is not treated as pending, so a list holding only NeedsReview passes gives
     * false.
     */
    suspend fun hasPendingGovernmentId(): Boolean {
        return getAllMobilePasses().any {
            it is MobileIdPassObject.Pending
        }
    }

    suspend fun clearMobileIdPass() {
        mobileIdPassDao.deleteMobileIdPasses()
    }

    @get:JvmName("mobileIdCurrentSupportedVersion")
    val mobileIdCurrentSupportedVersion: Int get() = getMobileIdCurrentSupportedVersion()

    fun getMobileIdCurrentSupportedVersion(): Int {
        return CURRENT_SUPPORTED_MOBILE_VERSION
    }

    /**
     * Failures are only logged, never returned, so a failed fetch leaves the stored pass as it
     * was.
     */
    private suspend fun fetchCredential(id: String) {
        val response = try {
            mobleIdApiService.getVeriffCredentialById(id)
        } catch (e: IOException) {
            Timber.e(e, "error calling getting veriff credentials")
            return
        }

        if (!response.isSuccessful || response.body() == null) {
            Timber.e(
                RuntimeException(response.errorBody().toString()),
                "error calling getting veriff credentials"
            )
        } else {
            Timber.d("fetchCredential decision=${response.body()?.decision}")
            response.body()?.let { credentialItem ->
                val mobileIdEntity = credentialItem.toMobileIdPassEntity()
                mobileIdPassDao.insertMobileIdPass(mobileIdEntity)
                // Caching runs after the insert, so the entity is stored even when its decision is
                // not approved.
                fetchAndCacheImages(mobileIdEntity)
            }
        }
    }

    private fun fetchAndCacheImages(mobileIdPassEntity: MobileIdPassEntity) {
        // The match is exact and case-sensitive on the decision string.
        if(mobileIdPassEntity.decision == "approved") {

            imageLoader.cacheImageByUrl(mobileIdPassEntity.documentBack)
            imageLoader.cacheImageByUrl(mobileIdPassEntity.documentFront)
            imageLoader.cacheImageByUrl(mobileIdPassEntity.image)
        }
    }

    companion object {
        /**
         * 30 × 1,000 ms = 30,000 ms between receiving a list and re-fetching a waiting pass.
         */
        const val MOBILE_ID_FETCH_DELAY = 30 * 1_000L // 30 Seconds
        const val CURRENT_SUPPORTED_MOBILE_VERSION = 1
    }
}
