package co.rallaro.onboarding

// Targeted onboarding experiences
enum class OnboardingTarget {
    /**
     * Reordering entries changes their ordinal values, so any ordinal comparison would shift.
     */
    ANONYMOUS_USER,
    AUTH_USER,
    UPDATE_PHOTO
}
