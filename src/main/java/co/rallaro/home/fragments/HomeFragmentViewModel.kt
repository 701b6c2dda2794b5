/*
 * Builds the home screen's list of adapter elements from the user account, the home passes and the
 * feature flag config, and exposes it as LiveData. First, passes the flag config does not support
 * are filtered out. The result is then combined with the latest non-null account and turned into a
 * header, the mapped passes and a footer, in that order. Mapping a rejected mobile ID pass also
 * posts a one-shot navigation event and clears that pass, so building the list has side effects.
 * Both source flows are collected on the IO dispatcher.
 */
package co.rallaro.home.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.passes.HomePassesRepository
import co.rallaro.core.passes.PassObject
import co.rallaro.core.user.UserAccount
import co.rallaro.core.user.UserRepository
import co.rallaro.home.HeaderConfigPictureHolder
import co.rallaro.home.HomeAdapterElement
import co.rallaro.passes.core.dynamic.PassStatuses
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.pxfeatureflags.core.FlaggedElement
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.uicomponents.passes.PromoPassWidget
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn

class HomeFragmentViewModel @Inject constructor(
    userRepository: UserRepository,
    private val mobileIdRepository: MobileIdRepository,
    homePassesRepository: HomePassesRepository,
    featureFlagConfigRepository: FeatureFlagConfigRepository,
    dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * Wrapped in Event so the fragment handles each navigation once. The value is set with
     * postValue because it is written while the flow runs on the IO dispatcher, not the main
     * thread.
     */
    private val _homeNavigation: MutableLiveData<Event<HomeNavigation>> = MutableLiveData()
    val homeNavigation: LiveData<Event<HomeNavigation>> = _homeNavigation

    /**
     * Assigned once in init. The flow is collected only while this LiveData has active observers.
     */
    val homeConfig: LiveData<HomeConfig>

    init {
        // combine waits until both flows have emitted once, then re-emits on any new value from
        // either, so a flag config change refilters the latest passes. Only passes that are
        // FlaggedElement can be dropped here.
        val configuredPasses = homePassesRepository.getHomePassesFlow().flowOn(dispatcherProvider.io).combine(
            featureFlagConfigRepository.featureFlagConfigFlow.flowOn(dispatcherProvider.io),
        ) { passes, config ->
            passes.filterNot { passObject ->
                when (passObject) {
                    // filter out flagged passes that the feature flag config doesn't support
                    is FlaggedElement -> !config.isConfigSupported(passObject)
                    else -> false
                }
            }
        }

        // filterNotNull keeps the list from being built before an account exists. A later null
        // account is skipped, and the last non-null one stays in use.
        val homeConfigFlow = userRepository.userAccountFlow.filterNotNull().combine(
            configuredPasses,
        ) { account, passes ->
            HomeConfig(
                listOf(
                    getHomeHeader(account),
                    *generatePasses(passes).toTypedArray(),
                    getHomeFooter()
                )
            )
        }
        homeConfig = homeConfigFlow.flowOn(dispatcherProvider.io).asLiveData()
    }

    /**
     * An AnonymousUser shows a local photo URI and a ProxyUser a remote photo URL. The when has no
     * else branch, so it must cover every UserAccount subtype.
     */
    private fun getHomeHeader(userAccount: UserAccount): HomeAdapterElement.HomeAdapterHeader =
        HomeAdapterElement.HomeAdapterHeader(
            when (userAccount) {
                is UserAccount.AnonymousUser -> HeaderConfigPictureHolder.UriPhoto(userAccount.photoUriPath)
                is UserAccount.ProxyUser -> HeaderConfigPictureHolder.UrlPhoto(userAccount.photoUrl)
            }
        )

    /**
     * Keeps the order of the passes but drops rejected ones. sortedBy on a Boolean is stable, so
     * every minimized promo moves to the end and the rest keep their order, e.g. [Promo,
     * Minimized, Org] becomes [Promo, Org, Minimized].
     */
    private suspend fun generatePasses(passes: List<PassObject>): List<HomeAdapterElement> =
        passes
            .mapNotNull { passObject ->
                when (passObject) {
                    is PassObject.OrganizationPass -> {
                        when (passObject.orgPass.status) {
                            // Rejected organization passes produce no element. Every other status
                            // is shown.
                            PassStatuses.REJECTED -> null
                            else -> HomeAdapterElement.OrgPassConfig(
                                passObject.orgPass
                            )
                        }
                    }
                    is PassObject.FallbackPass -> {
                        val fallback = passObject.fallback
                        HomeAdapterElement.PassFallback(
                            title = fallback.title,
                            description = fallback.description,
                            imageUrl = fallback.imageUrl,
                            buttonConfig = fallback.button?.let {
                                // The button is optional, and a pass without one gets a null
                                // buttonConfig. The promo branches below map buttons the same way.
                                PromoPassWidget.ButtonConfig(
                                    buttonText = it.title,
                                    buttonActionText = it.action
                                )
                            }
                        )
                    }
                    is PassObject.Id.AvailableId -> {
                        HomeAdapterElement.IdPassConfig(
                            passObject.id
                        )
                    }
                    is PassObject.Id.RejectedId -> {
                        // The event is posted before the stored ID pass is cleared. The rejected
                        // ID itself produces no list element.
                        _homeNavigation.postValue(Event(HomeNavigation.MobileIdPassRejected))
                        mobileIdRepository.clearMobileIdPass()
                        null
                    }
                    is PassObject.Promotional -> {
                        val promo = passObject.promoPass
                        HomeAdapterElement.PromoPassSetup(
                            title = promo.title,
                            description = promo.description,
                            imageUrl = promo.imageUrl,
                            buttonConfig = promo.button?.let {
                                PromoPassWidget.ButtonConfig(
                                    buttonText = it.title,
                                    buttonActionText = it.action
                                )
                            }
                        )
                    }
                    is PassObject.PromotionalMinimized -> {
                        val promo = passObject.promoPass
                        // The minimized promo takes no description, unlike the full promo setup.
                        HomeAdapterElement.PromoPassSetupMinimized(
                            title = promo.title,
                            imageUrl = promo.imageUrl,
                            buttonConfig = promo.button?.let {
                                PromoPassWidget.ButtonConfig(
                                    buttonText = it.title,
                                    buttonActionText = it.action
                                )
                            }
                        )
                    }
                    is PassObject.HealthStatus -> {
                        HomeAdapterElement.HealthPassConfig(passObject.healthPassUiState)
                    }
                }
            }.sortedBy { it is HomeAdapterElement.PromoPassSetupMinimized }

    /**
     * The footer is a singleton object, so the same instance ends every list.
     */
    private fun getHomeFooter(): HomeAdapterElement.HomeAdapterFooter =
        HomeAdapterElement.HomeAdapterFooter
}
