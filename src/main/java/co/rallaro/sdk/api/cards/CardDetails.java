package co.rallaro.sdk.api.cards;

import co.rallaro.sdk.api.OrgDetails;

/**
 * What every kind of card details carries: the organisation.
 */
public class CardDetails {
    public OrgDetails org;
}
