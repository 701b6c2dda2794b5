package co.rallaro.telemetry.troubleshoot

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

/**
 * When a user confirmed that their access attempt was granted access but did not
 * successfully unlock the reader, show flashed Green but not unlock troubleshooting page
 * */
fun PxTelemetry.logTroubleshootReaderFlashGreenButNotUnlock() {
    // Each troubleshooting choice is its own event with no attributes, so reports can tell the
    // choices apart only by name.
    logEvent(
        Event.Product(
            name = "help_reader_flashed_green_tap",
            attributes = emptyMap(),
        )
    )
}

/**
 * When a user confirmed that their access attempt was granted access but did not
 * successfully unlock the reader and reader flashed white, show flashed White
 * troubleshooting page
 * */
fun PxTelemetry.logTroubleshootReaderFlashWhite() {
    logEvent(
        Event.Product(
            name = "help_reader_flashed_white_tap",
            attributes = emptyMap(),
        )
    )
}

/**
 * When a user confirmed that their access attempt was granted access but did not
 * successfully unlock the reader and reader had no light or beeps, show no lights
 * and beeps troubleshooting page
 * */
fun PxTelemetry.logTroubleshootReaderNoLightsAndBeeps() {
    logEvent(
        Event.Product(
            name = "help_reader_no_lights_beeps_tap",
            attributes = emptyMap(),
        )
    )
}

/**
 * When a user confirmed that their access attempt was granted access but didn't
 * successfully unlock the reader and did not see matching issues listed by available
 * troubleshooting pages, show a generic fallback troubleshooting page.
 * */
fun PxTelemetry.logTroubleshootSomethingElse() {
    // Fallback for when none of the listed reader symptoms match; it keeps the same help_reader_
    // prefix and _tap suffix as the other choices.
    logEvent(
        Event.Product(
            name = "help_reader_something_else_tap",
            attributes = emptyMap(),
        )
    )
}
