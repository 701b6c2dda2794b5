package co.rallaro.sdk.api.cards.health;

import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.cards.CardDetails;

/** A card carrying the holder's health risk level for an organisation. */
public class HealthCard extends Card {
    public CardDetailsHealth details;

    @Override
    public CardDetails getDetails() {
        return details;
    }
}
