/*
 * Converts SDK cards into the app's UserCard model, choosing the AccessCard, VisitorCard or
 * HealthCard subtype from the runtime type of the SDK card. Each builder copies the shared card
 * fields in the same order, then converts the card details. The details must be the matching SDK
 * subtype, or a RuntimeException is thrown. Nested nullable SDK objects are flattened into
 * non-null models, with empty strings for missing text.
 */
package co.rallaro.core.card

import co.rallaro.access.AccessCardDetails
import co.rallaro.health.HealthCardDetails
import co.rallaro.sdk.api.Card
import co.rallaro.sdk.api.OrgDetails
import co.rallaro.sdk.api.cards.CardDetails
import co.rallaro.sdk.api.cards.access.AccessCard
import co.rallaro.sdk.api.cards.access.CardDetailsAccess
import co.rallaro.sdk.api.cards.health.CardDetailsHealth
import co.rallaro.sdk.api.cards.health.HealthCard
import co.rallaro.sdk.api.cards.visitor.CardDetailsVisitor
import co.rallaro.sdk.api.cards.visitor.Host
import co.rallaro.sdk.api.cards.visitor.Location
import co.rallaro.sdk.api.cards.visitor.LocationCoordinates
import co.rallaro.sdk.api.cards.visitor.Visitor
import co.rallaro.sdk.api.cards.visitor.VisitorCard
import co.rallaro.sdk.api.cards.visitor.Wifi
import co.rallaro.visitor.LatLon
import co.rallaro.visitor.VisitHost
import co.rallaro.visitor.VisitLocation
import co.rallaro.visitor.VisitVisitor
import co.rallaro.visitor.VisitWifi
import co.rallaro.visitor.VisitorCardDetails
import timber.log.Timber
import java.util.Date

/**
 * Converts ProxySDK card model to the model class used across the codebase
 *
 * @return the [UserCard] created from the [Card] reference
 */
fun Card.toUserCard(): UserCard {
    // Logs the name and status flags before conversion, so a card that later fails to convert
    // still leaves a trace.
    Timber.d("toUserCard card: ${name()} -- rejected?: ${isRejectedStatus} -- isPermissionPending: $isPermissionPending")
    return when (this) {
        is AccessCard -> toAccessCard()
        is VisitorCard -> toVisitorCard()
        is HealthCard -> toHealthCard()
        else -> {
            // An unrecognised card type is logged and then rethrown; callers get no fallback card.
            val error = RuntimeException("Unknown SDK card type: $this")
            Timber.e(error)
            throw error
        }
    }
}

/**
 * The three card builders differ only in the UserCard subtype they build and the details converter
 * they call.
 */
private fun Card.toAccessCard(): UserCard.AccessCard = UserCard.AccessCard(
    id(),
    name().toString(),
    orgId(),
    photo(),
    admin(),
    owner(),
    enabled(),
    isPermissionPending,
    isRejectedStatus,
    details.toAccessCardDetails()
)

private fun Card.toVisitorCard(): UserCard.VisitorCard = UserCard.VisitorCard(
    id(),
    name().toString(),
    orgId(),
    photo(),
    admin(),
    owner(),
    enabled(),
    isPermissionPending,
    isRejectedStatus,
    details.toVisitorCardDetails()
)

private fun Card.toHealthCard(): UserCard.HealthCard = UserCard.HealthCard(
    id(),
    name().toString(),
    orgId(),
    photo(),
    admin(),
    owner(),
    enabled(),
    isPermissionPending,
    isRejectedStatus,
    details.toHealthCardDetails()
)

private fun CardDetails.toAccessCardDetails(): AccessCardDetails {
    // A safe cast, so details of the wrong subtype, such as visitor details on an access card,
    // fail here with a descriptive message rather than a ClassCastException.
    val sdkDetails = this as? CardDetailsAccess
        ?: throw RuntimeException("Invalid card details for an access card: $this")
    return AccessCardDetails(
        sdkDetails.name ?: "",
        sdkDetails.email ?: "",
        sdkDetails.photo ?: "",
        org.toOrganization()
    )
}

private fun CardDetails.toVisitorCardDetails(): VisitorCardDetails {
    val sdkDetails = this as? CardDetailsVisitor
        ?: throw RuntimeException("Invalid card details for a visitor card: $this")
    // A missing visit date and a date that fails to parse both end in the same exception, because
    // parseDate returns null on failure.
    val date = sdkDetails.visitDate?.parseDate()
        ?: throw RuntimeException("Invalid date for the visit in the visitor card: $this")
    return VisitorCardDetails(
        org.toOrganization(),
        sdkDetails.host.toVisitHost(),
        sdkDetails.location.toVisitLocation(),
        sdkDetails.visitor.toVisitVisitor(),
        sdkDetails.wifi.toVisitWifi(),
        date
    )
}

private fun CardDetails.toHealthCardDetails(): HealthCardDetails {
    val sdkDetails = this as? CardDetailsHealth
        ?: throw RuntimeException("Invalid card details for a health card:$this")
    return HealthCardDetails(org.toOrganization(), sdkDetails.getRiskLevel())
}

/**
 * A null organization, or a null name or photo, becomes an empty string, so Organization always
 * holds non-null values.
 */
private fun OrgDetails?.toOrganization(): Organization {
    return Organization(this?.name?.toString() ?: "", this?.photo ?: "")
}

private fun Host?.toVisitHost(): VisitHost {
    return VisitHost(this?.name ?: "", this?.photo ?: "")
}

private fun Location?.toVisitLocation(): VisitLocation {
    // Missing coordinates fall back to Double.MIN_VALUE for both axes, the same value toLatLon
    // uses for each axis it cannot parse.
    return VisitLocation(
        this?.address ?: "",
        this?.coordinates?.toLatLon() ?: LatLon(Double.MIN_VALUE, Double.MIN_VALUE)
    )
}

/**
 * Each axis is parsed on its own: lat "12.5" with lng "abc" gives LatLon(12.5, Double.MIN_VALUE),
 * where Double.MIN_VALUE is the smallest positive double, not a negative one.
 */
private fun LocationCoordinates?.toLatLon(): LatLon {
    return LatLon(
        this?.lat?.toDoubleOrNull() ?: Double.MIN_VALUE,
        this?.lng?.toDoubleOrNull() ?: Double.MIN_VALUE
    )
}

private fun Visitor?.toVisitVisitor(): VisitVisitor {
    return VisitVisitor(this?.name ?: "", this?.email ?: "")
}

/**
 * All three Wifi fields default to empty strings when the Wifi object or the field itself is null.
 */
private fun Wifi?.toVisitWifi(): VisitWifi {
    return VisitWifi(this?.ssid ?: "", this?.username ?: "", this?.password ?: "")
}

private fun String.parseDate(): Date? = DateParser.parse(this)
