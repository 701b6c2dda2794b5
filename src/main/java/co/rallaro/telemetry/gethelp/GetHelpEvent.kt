/*
 * Logs Get Help taps and submissions as product events through PxTelemetry, each carrying the same
 * two attributes: where the user was and which issue type, mapped to fixed snake_case strings.
 */
package co.rallaro.telemetry.gethelp

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry
import co.rallaro.troubleshoot.gethelp.data.IssueType

public fun PxTelemetry.logGetHelpTap(source: GetHelpSource, type: IssueType) {
    this.logEvent(
        event = Event.Product(
            name = "get_help_tap",
            attributes = mapOf(
                GET_HELP_SOURCE_ATTRIBUTE to source.name(),
                GET_HELP_TYPE_ATTRIBUTE to type.name(),
            ),
        ),
    )
}

public fun PxTelemetry.logGetHelpSubmit(source: GetHelpSource, type: IssueType) {
    this.logEvent(
        event = Event.Product(
            name = "get_help_submit",
            attributes = mapOf(
                GET_HELP_SOURCE_ATTRIBUTE to source.name(),
                GET_HELP_TYPE_ATTRIBUTE to type.name(),
            ),
        ),
    )
}

/**
 * The when is exhaustive over the sealed subclasses, so adding a source without a label fails to
 * compile rather than logging a default.
 */
private fun GetHelpSource.name(): String {
    return when (this) {
        is GetHelpSource.HealthPass -> "health_pass"
        is GetHelpSource.PassDetail -> "pass_detail_page"
        is GetHelpSource.PassFeed -> "pass_feed"
        is GetHelpSource.Contextual -> "context_view"
        is GetHelpSource.Profile -> "profile"
    }
}

/**
 * Same exhaustive mapping for issue types; these strings become the type attribute values.
 */
private fun IssueType.name(): String {
    return when (this) {
        is IssueType.Access -> "access"
        is IssueType.General -> "general"
        is IssueType.Kiosk -> "kiosk"
    }
}
