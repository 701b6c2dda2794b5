package co.rallaro.telemetry.readerunlock

/**
 * The source from which the user triggered the manual device unlock
 *
 * Possible values:
 * - context_view // Triggered from context view
 * - device_detail_page // Triggered from device detail page
 * - pass_detail_page // Triggered from org pass view
 */
const val MANUAL_UNLOCK_SOURCE_ATTRIBUTE = "source"
