package co.rallaro.carousel

/**
 * Navigations to be used in the parent fragment.
 */
sealed class OnboardingCarouselNavigation {

    /**
     * User intends to exit the activity instead of going back to previous screen.
     */
    object Exit : OnboardingCarouselNavigation()

    /**
     * User will navigate to the [ViewPager] item that corresponds to the given position.
     *
     * @param position the position the [ViewPager] should transition to.
     */
    data class GoToPosition(val position: Int) : OnboardingCarouselNavigation()
}
