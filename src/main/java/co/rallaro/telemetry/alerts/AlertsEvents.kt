/*
 * Defines one PxTelemetry extension per alert interaction, and each one logs an Event.Product with
 * a fixed name and no attributes through logEvent. Bluetooth settings prompts come first, then
 * toast taps and modal buttons for the signal, internet, server and reader alerts, and last the
 * express-mode push modal. The name string is the only thing that tells these events apart, so
 * editing a string changes what is recorded.
 */
package co.rallaro.telemetry.alerts

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

fun PxTelemetry.logAlertBluetoothOffGoToSettings() {
    logEvent(Event.Product(name = "bluetooth_off_go_to_settings"))
}
fun PxTelemetry.logAlertBluetoothFunkyGoToSettings() {
    logEvent(Event.Product(name = "bluetooth_funky_go_to_settings"))
}
fun PxTelemetry.logAlertBluetoothNotEnabledGoToSettings() {
    logEvent(Event.Product(name = "bluetooth_not_enabled_go_to_settings"))
}

/**
 * The signal alert has only a toast tap event, while the internet, server and reader alerts also
 * log their modal buttons.
 */
fun PxTelemetry.logAlertSignalOffToastTap() {
    logEvent(Event.Product(name = "signal_off_toast_tap"))
}
fun PxTelemetry.logAlertNoInternetToastTap() {
    logEvent(Event.Product(name = "no_internet_toast_tap"))
}
/**
 * The logged name ends in "okay", not "ok", as with the other modal OK buttons below.
 */
fun PxTelemetry.logAlertNoInternetModalOkClick() {
    logEvent(Event.Product(name = "no_internet_modal_okay"))
}

fun PxTelemetry.logAlertServerIssuesToastTap() {
    logEvent(Event.Product(name = "server_issues_toast_tap"))
}
fun PxTelemetry.logAlertServerIssuesModalOkClick() {
    logEvent(Event.Product(name = "server_issues_modal_okay"))
}
fun PxTelemetry.logAlertServerIssuesModalReportClick() {
    logEvent(Event.Product(name = "server_issues_modal_report"))
}
fun PxTelemetry.logAlertReaderNoAccessToastTap() {
    logEvent(Event.Product(name = "reader_no_access_toast_tap"))
}
fun PxTelemetry.logAlertReaderNoAccessModalContactClick() {
    logEvent(Event.Product(name = "reader_no_access_modal_contact"))
}
fun PxTelemetry.logAlertReaderNoAccessModalOkClick() {
    logEvent(Event.Product(name = "reader_no_access_modal_okay"))
}
fun PxTelemetry.logAlertReaderOutsideHoursToastTap() {
    logEvent(Event.Product(name = "reader_outside_hours_toast_tap"))
}
fun PxTelemetry.logAlertReaderOutsideHoursModalContactClick() {
    logEvent(Event.Product(name = "reader_outside_hours_modal_contact"))
}
fun PxTelemetry.logAlertReaderOutsideHoursModalOkClick() {
    logEvent(Event.Product(name = "reader_outside_hours_modal_okay"))
}

/**
 * These two names use camelCase, while every other event in this file uses snake_case.
 */
fun PxTelemetry.logExpressModeAlertAction() {
    logEvent(Event.Product(name = "expressPushModalAction"))
}

/**
 * The cancel action is logged under a name ending in "Dismissed".
 */
fun PxTelemetry.logExpressModeAlertCancel() {
    logEvent(Event.Product(name = "expressPushModalDismissed"))
}
