package co.rallaro.sdk.api;

/**
 * The organisation a card belongs to, as shown on the card.
 */
public class OrgDetails {
    public Name name;
    public String photo;
}
