/*
 * Extension functions on PxTelemetry, each logging one Product event with no attributes for a tap
 * in onboarding: the full-name continue button and the profile photo select, capture, skip, save
 * and redo actions.
 */
package co.rallaro.telemetry.onboarding

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

fun PxTelemetry.logOnBoardingPhotoSelectClick() {
    logEvent(
        Event.Product(
            name = "onboarding_photo_select",
            attributes = emptyMap()
        )
    )
}

fun PxTelemetry.logOnBoardingFullNameContinueClick() {
    logEvent(
        Event.Product(
            name = "onboarding_full_name_continue",
            attributes = emptyMap()
        )
    )
}

fun PxTelemetry.logOnBoardingPhotoCaptureClick() {
    logEvent(
        Event.Product(
            name = "onboarding_photo_capture",
            attributes = emptyMap()
        )
    )
}

/**
 * Skip has its own event name, apart from save, so skipped photos are counted on their own.
 */
fun PxTelemetry.logOnBoardingPhotoSkipClick() {
    logEvent(
        Event.Product(
            name = "onboarding_photo_skip",
            attributes = emptyMap()
        )
    )
}

fun PxTelemetry.logOnBoardingPhotoSaveClick() {
    logEvent(
        Event.Product(
            name = "onboarding_photo_save",
            attributes = emptyMap()
        )
    )
}

/**
 * Redo has its own name, so a retake is told apart from the first capture.
 */
fun PxTelemetry.logOnBoardingPhotoRedoClick() {
    logEvent(
        Event.Product(
            name = "onboarding_photo_redo",
            attributes = emptyMap()
        )
    )
}
