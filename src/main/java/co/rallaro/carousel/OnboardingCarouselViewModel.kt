/*
 * Holds state for the onboarding carousel screen: the page list, back navigation and a
 * terms-and-privacy gate on activation. The carouselItems list is rebuilt whenever the user
 * account flow or the feature flag config flow emits. When an account is present it asks for
 * returning-user items, then drops any item the config doesn't support. UI calls come in through
 * the public methods and go out as one-shot Event values on navigation and activate.
 */
package co.rallaro.carousel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.ui.extensions.emit
import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.core.onboarding.CarouselItem
import co.rallaro.core.onboarding.OnboardingCarouselRepository
import co.rallaro.core.user.UserRepository
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class OnboardingCarouselViewModel @Inject constructor(
    private val onboardingCarouselRepository: OnboardingCarouselRepository,
    featureFlagConfigRepository: FeatureFlagConfigRepository,
    userRepository: UserRepository,
    dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _activate = MutableLiveData<Event<Unit>>()
    val activate: LiveData<Event<Unit>>
        get() = _activate

    private val _navigation = MutableLiveData<Event<OnboardingCarouselNavigation>>()
    val navigation: LiveData<Event<OnboardingCarouselNavigation>>
        get() = _navigation

    /**
     * Starts false, so onActivate does nothing until onPassiveTermsAndPrivacyCheck or
     * setTermAndPrivacyChecked sets it true.
     */
    private val _termAndPrivacyAccepted by lazy { MutableStateFlow(false) }
    val termAndPrivacyAccepted: LiveData<Boolean>
        get() = _termAndPrivacyAccepted.asLiveData()

    /**
     * This data needs to refresh each time user updates feature flags (becomes a new/different user).
     *
     * We also have an edge case where user logs in, and we need the items to adjust accordingly.
     */
    val carouselItems: LiveData<List<CarouselItem>> = combine(
        userRepository.userAccountFlow,
        featureFlagConfigRepository.featureFlagConfigFlow.flowOn(dispatcherProvider.io)
    ) { account, config ->
        val items = onboardingCarouselRepository.getOnboardingCarouselItems(isReturningUser = account != null)
        return@combine items.filter { config.isConfigSupported(it) }
    }.asLiveData()

    fun onBackPressed(currentItem: Int) {
        // The first page is 0, so back from it exits; from item 3, back goes to position 2.
        if (currentItem == 0) {
            _navigation.value = Event(OnboardingCarouselNavigation.Exit)
        } else {
            _navigation.value = Event(OnboardingCarouselNavigation.GoToPosition(currentItem - 1))
        }
    }

    fun onActivate() {
        // If terms are not accepted, the call is ignored and no event is sent.
        if (_termAndPrivacyAccepted.value) {
            _activate.emit()
        }
    }

    /**
     * Marks the terms as accepted without the checkbox, so the next onActivate call emits.
     */
    fun onPassiveTermsAndPrivacyCheck() {
        _termAndPrivacyAccepted.value = true
    }

    fun setTermAndPrivacyChecked(checked: Boolean) {
        _termAndPrivacyAccepted.value = checked
    }
}
