/*
 * A visit location's coordinates, lat and lng, both kept as strings.
 */
package co.rallaro.sdk.api.cards.visitor;

public class LocationCoordinates {
    public String lat;
    public String lng;
}
