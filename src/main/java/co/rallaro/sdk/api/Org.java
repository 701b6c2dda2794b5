package co.rallaro.sdk.api;

/**
 * An organisation the user belongs to.
 */
public class Org {
    public String id;
    public Name name;
    public String photo;
}
