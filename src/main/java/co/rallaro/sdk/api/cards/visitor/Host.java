/*
 * The host of a visit: their name and photo.
 */
package co.rallaro.sdk.api.cards.visitor;

public class Host {
    public String name;
    public String photo;
}
