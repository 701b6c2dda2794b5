/*
 * Turns the user's configured passes into the ordered list of home-screen pass entries, folding in
 * the live health status, the first mobile ID pass and which promos the user has minimized. Two
 * combined flows feed getHomePassesFlow, and every emission from either side rebuilds the whole
 * list through generatePasses. Each pass becomes a full widget, a promo (full or minimized) or a
 * fallback, depending on whether its version is supported and what state the related repository
 * reports.
 */
package co.rallaro.core.passes

import co.rallaro.health.mapModuleStateToHealthPassWidgetState
import co.rallaro.home.PromoButtonTag
import co.rallaro.home.PromoButtonTag.PROMO_HEALTH_FLOW
import co.rallaro.home.PromoButtonTag.PROMO_LOGIN_FLOW
import co.rallaro.home.PromoButtonTag.PROMO_MOBILE_ID_FLOW
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.models.HealthStatus
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassPromoMinimize
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

@Singleton
class HomePassesRepository @Inject constructor(
    private val passesRepository: PassesRepository,
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository,
) {

    /**
     * Pairs the health status with the first mobile ID pass, or null when the list is empty.
     * combine only emits after every source has emitted once, so the onStart seeds (NotSet and an
     * empty list) let the home list appear before either repository reports anything.
     */
    private val combinedFlow = healthRepository.getHealthPassStatus()
        .onStart { emit(HealthStatus.NotSet) }
        .combine(
            mobileIdRepository.mobileIdPasses.onStart {
                emit(emptyList())
            }
        ) { healthStatus, passesList ->
            healthStatus to passesList.firstOrNull()
        }

    private val minimizedPromoPassFlow = passesRepository.minimizedPromoPasses

    /**
     * Each new value of the passes, the minimized flags, the health status or the mobile ID list
     * regenerates the full list rather than patching the previous one.
     */
    fun getHomePassesFlow(): Flow<List<PassObject>> =
        combine(
            passesRepository.passes.combine(minimizedPromoPassFlow) { passes, minimized ->
                passes to minimized
            },
            combinedFlow
        ) { (passList, promoList), (healthStatus, mobileId) ->
            generatePasses(
                passList,
                promoList,
                healthStatus,
                mobileId
            )
        }

    /**
     * Output keeps the order of passesList. Each input pass adds at most one entry, and
     * Promotional or Unknown passes may add none.
     */
    private fun generatePasses(
        passesList: List<Pass>,
        minimizedPromoPasses: List<PassPromoMinimize>,
        healthStatus: HealthStatus, mobileId: MobileIdPassObject?
    ): List<PassObject> {
        val list = mutableListOf<PassObject>()

        passesList.forEach { pass ->
            when (pass) {
                is Pass.Health -> {
                    // The callback receives the first Health pass in the list, not necessarily
                    // this one. Because this branch only runs for a Health pass, the lookup always
                    // finds one here.
                    ifHealthAllowed(passesList) { health ->
                        val handled = ifHealthSupported(health) { health ->
                            when (healthStatus) {
                                is HealthStatus.NotSet -> {
                                    if (isMinimizedPromoPass(PROMO_HEALTH_FLOW, minimizedPromoPasses)) {
                                        list.add(PassObject.PromotionalMinimized(health.promo))
                                    } else {
                                        list.add(PassObject.Promotional(health.promo))
                                    }
                                }

                                is HealthStatus.Initiated -> {
                                    // Only Initiated carries data; NotSet falls back to showing
                                    // the health promo instead of a status widget.
                                    val status = healthStatus.data.createHealthPassWidgetState()

                                    val state = mapModuleStateToHealthPassWidgetState(
                                        status.status,
                                        status.fields
                                    )

                                    list.add(PassObject.HealthStatus(state))
                                }
                            }
                        }
                        // If supported code returned a non-null value the fallback pass wont be created
                        if (handled == null) {
                            list.add(PassObject.FallbackPass(health.fallback))
                        }
                    }
                }

                is Pass.Id -> {
                    ifMobileIdAllowed(passesList) { mobilePass ->
                        val handled = ifMobileIdSupported(mobilePass) { supported ->
                            if (mobileId != null) {
                                // Declined and Expired both collapse to RejectedId; any other
                                // mobile ID state is shown with its data.
                                list.add(
                                    when (mobileId) {
                                        is MobileIdPassObject.Declined,
                                        is MobileIdPassObject.Expired,
                                        -> PassObject.Id.RejectedId

                                        else -> PassObject.Id.AvailableId(
                                            mobileId
                                        )
                                    }
                                )
                            } else {
                                // A null mobileId means no pass has been issued yet (including the
                                // seeded empty list), so the promo is offered instead.
                                if (isMinimizedPromoPass(PROMO_MOBILE_ID_FLOW, minimizedPromoPasses)) {
                                    list.add(PassObject.PromotionalMinimized(supported.promo))
                                } else {
                                    list.add(PassObject.Promotional(supported.promo))
                                }
                            }
                        }

                        // For example, a pass of version 3 against a supported version of 2 makes
                        // ifMobileIdSupported return null, so only the fallback is added.
                        if (handled == null) {
                            list.add(PassObject.FallbackPass(mobilePass.fallback))
                        }
                    }
                }

                is Pass.Organization -> {
                    if (isOrgPassSupported(pass)) {
                        list.add(PassObject.OrganizationPass(pass))
                    } else {
                        list.add(PassObject.FallbackPass(pass.fallback))
                    }
                }

                is Pass.Promotional -> {
                    // Actions are compared by their string value. A null button or action, or any
                    // unmatched value, adds nothing.
                    when (pass.promo.button?.action) {
                        PROMO_LOGIN_FLOW.value -> {
                            if (isMinimizedPromoPass(PROMO_LOGIN_FLOW, minimizedPromoPasses)) {
                                list.add(PassObject.PromotionalMinimized(pass.promo))
                            } else {
                                list.add(PassObject.Promotional(pass.promo))
                            }
                        }

                        PROMO_HEALTH_FLOW.value -> {
                            // Acts as continue: standalone health promos are dropped because the
                            // Health pass branch already produces its own promo.
                            return@forEach
                        }

                        PROMO_MOBILE_ID_FLOW.value -> {
                        }
                    }
                }

                is Pass.Unknown -> {
                    // Unknown passes are only logged and never reach the UI list.
                    Timber.e("Unknown pass type pass=$pass")
                }
            }
        }
        return list
    }

    /**
     * Matching is case-insensitive, and the first matching entry with minimized set wins. A
     * matching entry that is not minimized does not stop the search. An empty list yields false.
     */
    internal fun isMinimizedPromoPass(
        tagType: PromoButtonTag,
        minimizedPromoPasses: List<PassPromoMinimize>
    ): Boolean {
        minimizedPromoPasses.forEach {
            if (tagType.value.equals(it.promoPassType, ignoreCase = true)) {
                if (it.minimized) {
                    Timber.d("isMinimizedPromoPass tagType=$tagType is minimized")
                    return true
                }
            }
        }
        Timber.d("isMinimizedPromoPass tagType=$tagType is NOT minimized")
        return false
    }

    private fun isOrgPassSupported(orgPass: Pass.Organization): Boolean {
        // Versions equal to the supported version count as supported.
        return orgPass.version <= passesRepository.passCurrentSupportedVersion
    }

    /**
     * Returns Unit when the callback ran and null when the version is too new. Callers use that
     * null to decide on the fallback.
     */
    private fun ifMobileIdSupported(
        mobileIdPass: Pass.Id,
        onSupported: (Pass.Id) -> Unit
    ) =
        if (mobileIdPass.version <= mobileIdRepository.getMobileIdCurrentSupportedVersion()) {
            onSupported(mobileIdPass)
        } else null

    /**
     * Same contract as ifMobileIdSupported, checked against the health repository's supported
     * version.
     */
    private fun ifHealthSupported(
        healthPass: Pass.Health,
        onSupported: (Pass.Health) -> Unit
    ) =
        if (healthPass.version <= healthRepository.getHealthCurrentSupportedVersion()) {
            onSupported(healthPass)
        } else null

    private fun ifHealthAllowed(
        passesList: List<Pass>,
        isAllowed: (Pass.Health) -> Unit
    ) {
        // The elvis return exits this function, so the callback is skipped when the list holds no
        // Health pass.
        isAllowed(passesList.find { it is Pass.Health } as? Pass.Health ?: return)
    }

    private fun ifMobileIdAllowed(
        passesList: List<Pass>,
        isAllowed: (Pass.Id) -> Unit
    ) {
        // Mirrors ifHealthAllowed: the first Id pass in the list is passed on, and none means the
        // callback never runs.
        isAllowed(passesList.find { it is Pass.Id } as? Pass.Id ?: return)
    }
}
