/*
 * Plain coordinate pair; isNotEmpty treats Double.MIN_VALUE in either field as unset.
 */
package co.rallaro.visitor

data class LatLon(val lat: Double, val lon: Double) {
    fun isNotEmpty(): Boolean = lat != Double.MIN_VALUE && lon != Double.MIN_VALUE
}
