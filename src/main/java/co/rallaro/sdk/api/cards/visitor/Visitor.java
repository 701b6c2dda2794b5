/*
 * The person making a visit: their name and email.
 */
package co.rallaro.sdk.api.cards.visitor;

public class Visitor {
    public String name;
    public String email;
}
