package co.rallaro.sdk.api.cards.visitor;

import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.cards.CardDetails;

/** A card for one visit: host, place, visitor, Wi-Fi and date. */
public class VisitorCard extends Card {
    public CardDetailsVisitor details;

    @Override
    public CardDetails getDetails() {
        return details;
    }
}
