package co.rallaro.onboarding

// The states the onboarding flow can be in, when the user is sent through the onboarding flow
enum class OnboardingStep {
    /**
     * Reordering entries changes their ordinal values, so any ordinal comparison would shift.
     */
    WELCOME,
    ENTER_EMAIL,
    VERIFY_EMAIL,
    CONFIRM_NAME,
    ENTER_NAME,
    LOCATION_ACCESS,
    BLUETOOTH_PERMISSION,
    COMPLETED,
    PHOTO,
    PHOTO_CROP,
    PHOTO_CONFIRM,
    DEVICE_ACTIVATED,
    UPDATE_PHOTO_FINISHED
}
