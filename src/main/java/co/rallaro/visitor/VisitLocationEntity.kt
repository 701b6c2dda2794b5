/*
 * A serializable mirror of VisitLocation that converts both ways field by field, passing the
 * coordinates through LatLonEntity.
 */
package co.rallaro.visitor

import kotlinx.serialization.Serializable

@Serializable
data class VisitLocationEntity(
    val address: String,
    val latLonEntity: LatLonEntity,
) {
    /**
     * Copies the address unchanged and hands the coordinate conversion to LatLonEntity.toLatLon.
     */
    fun toLocation(): VisitLocation {
        return VisitLocation(
            address = address,
            location = latLonEntity.toLatLon(),
        )
    }

    companion object {
        /**
         * Reverse of toLocation for the address; the coordinates go through
         * LatLonEntity.fromLatLon.
         */
        fun fromVisitLocation(visitLocation: VisitLocation) : VisitLocationEntity {
            return VisitLocationEntity(
                address = visitLocation.address,
                latLonEntity = LatLonEntity.fromLatLon(visitLocation.location)
            )
        }
    }
}
