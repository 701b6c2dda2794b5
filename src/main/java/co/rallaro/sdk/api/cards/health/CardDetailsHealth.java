/*
 * Health card details: the holder's risk level, readable only through getRiskLevel.
 */
package co.rallaro.sdk.api.cards.health;

import co.rallaro.sdk.api.cards.CardDetails;

public class CardDetailsHealth extends CardDetails {
    private int riskLevel;

    /**
     * The field is private and never set here, so it holds whatever deserialization wrote, or 0.
     */
    public int getRiskLevel() {
        return riskLevel;
    }
}
