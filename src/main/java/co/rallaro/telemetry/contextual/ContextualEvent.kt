/*
 * Extension functions on PxTelemetry that each log one Event.Product with a fixed name and a fixed
 * attribute map. Tile selections share "context_tile_select" and differ by selection_type; view
 * entry uses "context_view" keyed by source; data exchange uses "context_data_receive" and
 * "context_data_share". Each function returns whatever logEvent returns.
 */
package co.rallaro.telemetry.contextual

import co.rallaro.telemetry.core.Event
import co.rallaro.telemetry.core.PxTelemetry

internal fun PxTelemetry.logContextualReaderSelected() =
    logEvent(
        Event.Product(
            name = "context_tile_select",
            attributes =
            mapOf(
                CONTEXTUAL_SELECTION_TYPE to "reader"
            )
        )
    )

internal fun PxTelemetry.logContextualViewEnteredByScroll() =
    logEvent(
        Event.Product(
            name = "context_view",
            attributes =
            mapOf(
                CONTEXTUAL_ENTER_SOURCE to "scroll"
            )
        )
    )

internal fun PxTelemetry.logContextualViewEnteredByTap() =
    logEvent(
        Event.Product(
            name = "context_view",
            attributes =
            mapOf(
                CONTEXTUAL_ENTER_SOURCE to "tap"
            )
        )
    )

internal fun PxTelemetry.logContextualUserSelected() =
    logEvent(
        Event.Product(
            name = "context_tile_select",
            attributes =
            mapOf(
                CONTEXTUAL_SELECTION_TYPE to "user"
            )
        )
    )

internal fun PxTelemetry.logContextualKioskSelected() =
    logEvent(
        Event.Product(
            name = "context_tile_select",
            attributes =
            mapOf(
                CONTEXTUAL_SELECTION_TYPE to "kiosk"
            )
        )
    )

/**
 * The received text is embedded after a prefix, so info "abc" is logged as "kiosk info: abc"; the
 * literal key equals CONTEXTUAL_SHARED_DATA.
 */
internal fun PxTelemetry.logContextualP2PKioskDataReceive(info: String) =
    logEvent(
        Event.Product(
            name = "context_data_receive",
            attributes =
            mapOf(
                "data_shared" to "kiosk info: $info"
            )
        )
    )

internal fun PxTelemetry.logContextualP2PUserDataReceive(info: String) =
    logEvent(
        Event.Product(
            name = "context_data_receive",
            attributes =
            mapOf(
                "data_shared" to "user info: $info"
            )
        )
    )

/**
 * The shared-data value joins two optional parts with a space: both flags give "health |id",
 * health only gives "health ", id only gives " |id", neither gives " ". success maps to "pass" or
 * "fail".
 */
internal fun PxTelemetry.logContextualP2PUserDataShare(
    success: Boolean,
    hasHealthData: Boolean,
    hasIdData: Boolean
) = logEvent(
    Event.Product(
        name = "context_data_share",
        attributes =
        mapOf(
            CONTEXTUAL_SHARED_DATA to "${if (hasHealthData) "health" else ""} ${if (hasIdData) "|id" else ""}",
            CONTEXTUAL_SHARED_DATA_RECIPIENT to "peer",
            CONTEXTUAL_SHARED_DATA_SUCCESS to if (success) "pass" else "fail"
        )
    )
)

/**
 * Same encoding as the peer share event; only the recipient value "kiosk" differs.
 */
internal fun PxTelemetry.logContextualP2PKioskDataShare(
    success: Boolean,
    hasHealthData: Boolean,
    hasIdData: Boolean
) = logEvent(
    Event.Product(
        name = "context_data_share",
        attributes =
        mapOf(
            CONTEXTUAL_SHARED_DATA to "${if (hasHealthData) "health" else ""} ${if (hasIdData) "|id" else ""}",
            CONTEXTUAL_SHARED_DATA_RECIPIENT to "kiosk",
            CONTEXTUAL_SHARED_DATA_SUCCESS to if (success) "pass" else "fail"
        )
    )
)
