package co.rallaro.radar.model

import co.rallaro.radar.data.RadarResult

/**
 * Reads a reader's advertisement service data: byte 0 type, 1 txPower, 2–7 partialDeviceId,
 * 8 version, 9 flags, 10–15 address, 16–19 partialRoamingId. Each field is lower-case hex, or
 * null when the data is too short to hold it; flags is empty then.
 */
class RadarResultParser {

    fun parse(serviceData: ByteArray): RadarResult {
        val flagsByte = serviceData.getOrNull(9)?.toInt()
        return RadarResult(
            txPower = serviceData.hex(1, 2),
            partialDeviceId = serviceData.hex(2, 8),
            version = serviceData.hex(8, 9),
            flags = if (flagsByte == null) {
                emptyList()
            } else {
                RadarResult.RadarSignallingFlag.values().filter { flagsByte and it.flag != 0 }
            },
            address = serviceData.hex(10, 16),
            partialRoamingId = serviceData.hex(16, 20),
        )
    }

    private fun ByteArray.hex(from: Int, to: Int): String? =
        if (size < to) null else copyOfRange(from, to).joinToString("") { "%02x".format(it) }
}
