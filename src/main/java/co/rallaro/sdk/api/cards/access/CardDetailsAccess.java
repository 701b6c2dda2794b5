package co.rallaro.sdk.api.cards.access;

import co.rallaro.sdk.api.cards.CardDetails;

/** The card holder as the organisation knows them. */
public class CardDetailsAccess extends CardDetails {
    public String name;
    public String email;
    public String photo;
}
