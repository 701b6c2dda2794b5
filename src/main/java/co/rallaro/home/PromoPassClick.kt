package co.rallaro.home

import co.rallaro.common.ui.livedata.event.Event
import co.rallaro.home.HomeViewModel.HomeNavigation

/**
 * Opens the setup a promo button asks for. Health pass and mobile ID setup need a signed-in
 * (e-mail) account; an anonymous user gets the matching error instead. Unknown actions do nothing.
 */
internal suspend fun HomeViewModel.promoPassClick(buttonActionText: String) {
    when (buttonActionText) {
        PromoButtonTag.PROMO_MOBILE_ID_FLOW.value -> {
            if (userRepository.isUserAuthed()) {
                logIdPromoPassClick()
                _homeNavigation.value = Event(HomeNavigation.MobilePassSetup)
            } else {
                logIdPromoPassClick()
                _errorEvents.value = Event(HomeError.ERROR_MOBILE_ID_SETUP_NEED_AUTH)
            }
        }
        PromoButtonTag.PROMO_HEALTH_FLOW.value -> {
            logHealthPromoPassClick()
            if (userRepository.isUserAuthed()) {
                _homeNavigation.value = Event(HomeNavigation.HealthPassSetup)
            } else {
                _errorEvents.value = Event(HomeError.ERROR_HEALTH_PASS_SETUP_NEED_AUTH)
            }
        }
        PromoButtonTag.PROMO_LOGIN_FLOW.value -> {
            logIdPromoPassClick()
            _homeNavigation.value = Event(HomeNavigation.LoginWithEmailScreen)
        }
    }
}
