package co.rallaro.radar.data

data class RadarResult(
    val txPower: String?,
    val partialDeviceId: String?,
    val version: String?,
    val flags: List<RadarSignallingFlag>,
    val address: String?,
    val partialRoamingId: String?,
) {

    /**
     * Suffix match: roamingId "ABCDEF" with partial "DEF" compares substring(3) == "DEF".
     * A roamingId shorter than the partial id does not match.
     */
    fun matchRoamingId(roamingId: String?): Boolean {
        return if (partialRoamingId != null && roamingId != null && roamingId.length >= partialRoamingId.length) {
            roamingId.substring(roamingId.length - partialRoamingId.length) == partialRoamingId
        } else {
            false
        }
    }

    /**
     * Values are distinct powers of two, so flags combine as bits of one int.
     */
    enum class RadarSignallingFlag(val flag: Int) {
        NO_TOKEN(1),
        RECEIPT_AVAILABLE(2),
        RECEIPT_EXHAUSTED(4),
        RECEIPT_SENT_VIA_WIFI(8),
        SUPPORT_READING_ROAMING_ID(16),
        LAST_HEALTH_READ_OVER_30MIN(32),
    }
}
