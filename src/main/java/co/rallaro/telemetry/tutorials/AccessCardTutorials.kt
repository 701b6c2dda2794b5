package co.rallaro.telemetry.tutorials

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.telemetry.mapOfTutorialAttributes

// FIRST TIME ACCESS

/**
 * Click on front of the card tutorial button to show tutorial
 * for first time access
 * */
fun PxTelemetry.logFirstTimeAccessHowClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    // Every tutorial event builds its attributes the same way from orgIds and userCardNumber, so
    // the events differ only by name.
    logEvent(
        Event.Product(
            name = "first_time_access_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click on X button at the very beginning (close tutorial view)
 * */
fun PxTelemetry.logFirstTimeAccessXClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    // This X closes the tutorial before the intro page and is logged apart from the step 1, 2 and
    // 3 X events.
    logEvent(
        Event.Product(
            name = "first_time_access_x_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "Next" button from Intro Page
 * */
fun PxTelemetry.logFirstTimeAccessStep1NextClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    // Step 1 is the intro page, so page numbers in these names count from the intro.
    logEvent(
        Event.Product(
            name = "first_time_access_step1_next_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "X" button from Intro Page
 * */
fun PxTelemetry.logFirstTimeAccessStep1XClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    logEvent(
        Event.Product(
            name = "first_time_access_step1_x_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "Next" button from the second page
 * */
fun PxTelemetry.logFirstTimeAccessStep2NextClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    logEvent(
        Event.Product(
            name = "first_time_access_step2_next_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "X" button from the second page
 * */
fun PxTelemetry.logFirstTimeAccessStep2XClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    logEvent(
        Event.Product(
            name = "first_time_access_step2_x_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "Awesome" button from the last page
 * */
fun PxTelemetry.logFirstTimeAccessAwesomeClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    // The last page's forward button is logged as awesome_click, not step3_next_click, though its
    // X uses step3 in the name.
    logEvent(
        Event.Product(
            name = "first_time_access_awesome_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}

/**
 * Click the "X" button from the last page
 * */
fun PxTelemetry.logFirstTimeAccessStep3XClick(
    orgIds: List<String>,
    userCardNumber: Int,
) {
    logEvent(
        Event.Product(
            name = "first_time_access_step3_x_click",
            attributes = orgIds.mapOfTutorialAttributes(userCardNumber),
        )
    )
}
