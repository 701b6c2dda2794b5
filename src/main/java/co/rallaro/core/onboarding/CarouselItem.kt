package co.rallaro.core.onboarding

import co.rallaro.pxfeatureflags.core.FeatureFlag
import co.rallaro.pxfeatureflags.core.FlaggedElement

/**
 * flagList holds the feature flags tied to each slide, exposed through FlaggedElement. An empty
 * list ties the item to no flag.
 */
sealed class CarouselItem(private val flagList: List<FeatureFlag>) : FlaggedElement {
    override fun getFlagList() = flagList

    sealed class RegularUserCarouselItem(flags: List<FeatureFlag>) : CarouselItem(flags) {
        object RegularUserWelcome : RegularUserCarouselItem(emptyList())
        object RegularUserMobileId : RegularUserCarouselItem(listOf(FeatureFlag.MOBILEID))
        object RegularUserShareHealth : RegularUserCarouselItem(listOf(FeatureFlag.HEALTH))
        object RegularUserDigitize : RegularUserCarouselItem(emptyList())
        object RegularUserUnlock : RegularUserCarouselItem(emptyList())
        object RegularUserPrivacy : RegularUserCarouselItem(emptyList())
    }

    sealed class ReturningUserCarouselItem(flags: List<FeatureFlag>) : CarouselItem(flags) {
        object ReturningUserWelcome : ReturningUserCarouselItem(emptyList())
        /**
         * This is the only item tied to two flags, HEALTH and MOBILEID. The other items carry one
         * flag or none.
         */
        object ReturningUserPassesOne : ReturningUserCarouselItem(listOf(FeatureFlag.HEALTH, FeatureFlag.MOBILEID))
        object ReturningUserPassesTwo : ReturningUserCarouselItem(listOf(FeatureFlag.MOBILEID))
        object ReturningUserPassesThree : ReturningUserCarouselItem(emptyList())
        object ReturningUserEnd : ReturningUserCarouselItem(emptyList())
    }
}
