/*
 * Supplies the onboarding carousel slides in a fixed order, choosing the returning-user or the
 * regular-user list from one boolean. Each call builds a new list from the sealed objects, so the
 * repository keeps no state. Items come back unfiltered, whatever their flagList holds.
 */
package co.rallaro.core.onboarding

import co.rallaro.core.onboarding.CarouselItem.RegularUserCarouselItem
import co.rallaro.core.onboarding.CarouselItem.ReturningUserCarouselItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OnboardingCarouselRepository @Inject constructor() {

    fun getOnboardingCarouselItems(
        isReturningUser: Boolean
    ): List<CarouselItem> {
        // The when over a Boolean is exhaustive with just true and false, so no else branch is
        // needed.
        return when (isReturningUser) {
            true -> getReturningUserCarouselItems()
            false -> getRegularCarouselItems()
        }
    }

    private fun getRegularCarouselItems(): List<CarouselItem> {
        // The list order is the order the items are returned in: six items for regular users,
        // against five for returning users.
        return listOf(
            RegularUserCarouselItem.RegularUserWelcome,
            RegularUserCarouselItem.RegularUserMobileId,
            RegularUserCarouselItem.RegularUserShareHealth,
            RegularUserCarouselItem.RegularUserDigitize,
            RegularUserCarouselItem.RegularUserUnlock,
            RegularUserCarouselItem.RegularUserPrivacy
        )
    }

    private fun getReturningUserCarouselItems(): List<CarouselItem> {
        // Determine which carousel items should be shown for returning users
        return listOf(
            ReturningUserCarouselItem.ReturningUserWelcome,
            ReturningUserCarouselItem.ReturningUserPassesOne,
            ReturningUserCarouselItem.ReturningUserPassesTwo,
            ReturningUserCarouselItem.ReturningUserPassesThree,
            ReturningUserCarouselItem.ReturningUserEnd
        )
    }
}
