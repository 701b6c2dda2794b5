/*
 * Visitor card details: host, place, visitor, Wi-Fi network and the visit's date.
 */
package co.rallaro.sdk.api.cards.visitor;

import co.rallaro.sdk.api.cards.CardDetails;

public class CardDetailsVisitor extends CardDetails {
    public Host host;
    public Location location;
    public Visitor visitor;
    public Wifi wifi;
    /** RFC 3339 date of the visit. */
    public String visitDate;
}
