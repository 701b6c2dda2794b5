/*
 * Pairs a visit's address text with its LatLon coordinates, without validating either.
 */
package co.rallaro.visitor

data class VisitLocation(
    val address: String,
    val location: LatLon,
)
