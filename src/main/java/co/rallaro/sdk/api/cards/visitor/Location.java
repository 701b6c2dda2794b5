/*
 * Where a visit happens: its address and its coordinates.
 */
package co.rallaro.sdk.api.cards.visitor;

public class Location {
    public String address;
    public LocationCoordinates coordinates;
}
