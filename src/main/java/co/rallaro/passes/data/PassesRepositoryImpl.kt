/*
 * Serves passes from a local cache as flows and one-shot lists, dropping unknown pass types and
 * any type restricted by the current feature-flag config. Approve, reject and fetch calls go
 * through network data sources, and their result decides whether the cache is written or a failure
 * goes to the shared errors flow. Failure paths report through emitRepositoryError and return
 * false or null instead of throwing. Accepting a pass deletes its pending row, stores the active
 * copy, then refetches the whole list.
 */
package co.rallaro.passes.data

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassPromoMinimize
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.passes.data.cache.PassPendingRequestRequestRefreshEntity
import co.rallaro.passes.data.cache.PassPromoMinimizeEntity
import co.rallaro.passes.data.cache.PassesDao
import co.rallaro.passes.data.network.ApprovePassDataSource
import co.rallaro.passes.data.network.RejectPassDataSource
import co.rallaro.passes.data.network.RequestNetworkPassesUseCase
import co.rallaro.passes.data.network.retrofit.request.JsonAcceptPassRequestBody
import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import timber.log.Timber

class PassesRepositoryImpl @Inject constructor(
    private val passesDao: PassesDao,
    private val requestNetworkPassesUseCase: RequestNetworkPassesUseCase,
    private val approvePassDataSource: ApprovePassDataSource,
    private val rejectPassDataSource: RejectPassDataSource,
    private val featureFlagConfigRepository: FeatureFlagConfigRepository,
    dispatcherProvider: DispatcherProvider,
) : PassesRepository {

    /**
     * combine emits only after both the flag config and the cache have emitted, and again whenever
     * either changes, so toggling a restriction updates the list without touching the cache. The
     * catch covers only the cache branch: a failure there is sent to errors and that branch
     * completes instead of crashing collectors.
     */
    override val passes: Flow<List<Pass>> =
        featureFlagConfigRepository.featureFlagConfigFlow
            .flowOn(dispatcherProvider.io)
            .combine(
                merge(
                    passesDao.getAllCachedPassesFlow()
                        .flowOn(dispatcherProvider.io)
                        .map { entityList ->
                            filterUnknownPasses(
                                entityList.map { entity ->
                                    entity.toPass()
                                }
                            )
                        }
                ).filterNotNull()
                    .catch { throwable -> emitRepositoryError(throwable) }
            ) { flagConfig, passes ->
                filterByFeatureFlags(passes, flagConfig)
            }

    override val minimizedPromoPasses: Flow<List<PassPromoMinimize>> =
        passesDao.getAllMinimizedPromoPasses()
            .filterNotNull()
            .map { entityList -> entityList.map { entity -> entity.toPassMinimize() } }

    /**
     * With no replay or buffer, emit suspends until every current subscriber takes the error, and
     * an error emitted with no subscribers is lost.
     */
    private val _errors = MutableSharedFlow<PassesRepository.PassesRepositoryError>()
    override val errors by lazy { _errors }

    /**
     * Yields the org ids whose pass status awaits a refresh; distinctUntilChanged stops repeat
     * emissions when the table re-emits the same ids.
     */
    override val pendingOrgPassRefreshFlow = passesDao
        .pendingOrgPassRefreshFlow()
        .filterNotNull()
        .map { entityList -> entityList.map { it.orgId }.toList() }
        .distinctUntilChanged()

    /**
     * Returns every cached pass unfiltered, including Unknown and flag-restricted ones, unlike
     * getKnownCachedPasses.
     */
    override suspend fun getPasses(): List<Pass> =
        passesDao.getAllCachedPassesList().map { it.toPass() }

    override suspend fun acceptOrgPass(
        pass: Pass.Organization,
        request: JsonAcceptPassRequestBody
    ): Boolean {
        when (val useCaseResult = approvePassDataSource.invoke(pass, request)) {
            is ApprovePassDataSource.UseCaseResult.Error -> {
                emitRepositoryError(useCaseResult.e)
                return false
            }

            is ApprovePassDataSource.UseCaseResult.UnauthorisedError -> {
                emitRepositoryError(RuntimeException(UNAUTHORISED_ERROR_MESSAGE))
                return false
            }

            is ApprovePassDataSource.UseCaseResult.Success -> {
                // apply changes the pass in place, so a copy is taken first to keep the old status
                // that deletePassByContent must match against the stored row.
                val currentOrgPassCopy = pass.copy()
                val acceptedOrgPass = pass.apply { status = PassStatuses.ACTIVE }
                // The pending row goes first, so no list holds the pass as pending once it is active.
                passesDao.deletePassByContent(currentOrgPassCopy)
                passesDao.updateSinglePassCache(acceptedOrgPass)
                // The refetch result is ignored: accepting still returns true when the refresh
                // fails, and that failure shows only on errors.
                requestAndCachePassesOrEmitError()
                return true
            }
        }
    }

    override suspend fun rejectOrgPass(pass: Pass.Organization): Boolean {
        return when (val useCaseResult = rejectPassDataSource.invoke(pass)) {
            is RejectPassDataSource.UseCaseResult.Error -> {
                emitRepositoryError(useCaseResult.e)
                false
            }
            is RejectPassDataSource.UseCaseResult.UnauthorisedError -> {
                emitRepositoryError(RuntimeException(UNAUTHORISED_ERROR_MESSAGE))
                false
            }
            is RejectPassDataSource.UseCaseResult.Success -> {
                // Mutates the caller's pass to REJECTED and writes just that row; unlike
                // accepting, no full refetch follows.
                val rejectedOrgPass = pass.apply { status = PassStatuses.REJECTED }
                passesDao.updateSinglePassCache(rejectedOrgPass)
                true
            }
        }
    }

    /**
     * Always returns true; a DAO failure surfaces as an exception, not on errors.
     */
    override suspend fun clearPasses(): Boolean {
        passesDao.clearPassesCache()
        return true
    }

    override suspend fun clearMinimizePasses(): Boolean {
        passesDao.clearMinimizePasses()
        return true
    }

    /**
     * Records the tag as a minimized promo type with the flag set; the DAO call's result is
     * returned as is.
     */
    override suspend fun minimizePromotionalPass(tag: String) = passesDao.minimizePromoPass(
        pass = PassPromoMinimizeEntity(
            promoPassType = tag,
            type = true
        )
    )

    /**
     * Applies the same two filters as the passes flow, but reads the flag config once, at call
     * time.
     */
    override suspend fun getKnownCachedPasses(): List<Pass> {
        val passes =
            filterUnknownPasses(passesDao.getAllCachedPassesList().map { it.toPass() })
        val featureFlagConfig = featureFlagConfigRepository.getFeatureFlagConfig()
        return filterByFeatureFlags(passes, featureFlagConfig)
    }

    /**
     * True only when the fetch succeeded and its passes were written to the cache.
     */
    override suspend fun refreshAndCachePasses(): Boolean =
        requestAndCachePassesOrEmitError() != null

    override suspend fun createPendingRefreshOrgPassStatus(orgId: String) =
        passesDao.createPendingRefreshOrgPassStatus(
            refreshRequired = PassPendingRequestRequestRefreshEntity(
                orgId = orgId,
                pendingRefresh = true
            )
        )

    /**
     * On success the list cache is written before the pending-refresh markers are cleared, so
     * pendingOrgPassRefreshFlow then emits an empty list. Exceptions from the fetch or either DAO
     * write are reported as errors and yield null.
     */
    internal suspend fun requestAndCachePassesOrEmitError(): List<Pass>? {
        try {
            when (val result = requestNetworkPassesUseCase.invoke()) {
                is RequestNetworkPassesUseCase.UseCaseResult.Error -> {
                    emitRepositoryError(result.e)
                    return null
                }

                is RequestNetworkPassesUseCase.UseCaseResult.Success -> {
                    passesDao.updatePassListCache(result.passes)
                    passesDao.clearPendingRefreshOrgStatus()
                    return result.passes
                }

                is RequestNetworkPassesUseCase.UseCaseResult.UnauthorisedError -> {
                    emitRepositoryError(RuntimeException(UNAUTHORISED_ERROR_MESSAGE))
                    return null
                }
            }
        } catch (e: Exception) {
            emitRepositoryError(e)
            return null
        }
    }

    private suspend fun emitRepositoryError(e: Throwable) {
        Timber.e("emitRepositoryError e=$e")
        _errors.emit(PassesRepository.PassesRepositoryError(e))
    }

    /**
     * Health passes are hidden when HEALTH is restricted and Id passes when MOBILEID is; other
     * types always pass. Example: restricted {HEALTH} with [Health, Id, Organization] gives [Id,
     * Organization].
     */
    private fun filterByFeatureFlags(
        passes: List<Pass>,
        featureFlagConfig: FeatureFlagConfig
    ): List<Pass> = passes.filter { pass ->
        when (pass) {
            is Pass.Health -> !featureFlagConfig.restrictedFeatureFlags.contains(FeatureFlag.HEALTH)
            is Pass.Id -> !featureFlagConfig.restrictedFeatureFlags.contains(FeatureFlag.MOBILEID)
            is Pass.Organization -> true
            is Pass.Promotional -> true
            is Pass.Unknown -> true
        }
    }

    // Drops passes of unknown type
    private fun filterUnknownPasses(
        passes: List<Pass>
    ): List<Pass> = passes.filter { pass ->
        pass !is Pass.Unknown
    }

    /**
     * Reports the fixed constant below, currently 1.
     */
    override val passCurrentSupportedVersion: Int
        get() = CURRENT_SUPPORTED_PASS_VERSION

    companion object {
        // Current supported pass version
        const val CURRENT_SUPPORTED_PASS_VERSION = 1
        /**
         * Shared message for the unauthorised result of all three data sources.
         */
        private const val UNAUTHORISED_ERROR_MESSAGE =
            "Unauthorised access error"
    }
}
