package co.rallaro.sdk.api.cards.access;

import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.cards.CardDetails;

/** A card that opens an organisation's doors. */
public class AccessCard extends Card {
    public CardDetailsAccess details;

    @Override
    public CardDetails getDetails() {
        return details;
    }
}
