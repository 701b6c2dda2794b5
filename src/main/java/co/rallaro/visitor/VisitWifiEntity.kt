/*
 * Copies Wi-Fi credentials field by field between VisitWifi and this serializable form, in both
 * directions.
 */
package co.rallaro.visitor

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization builds the serializer from the three constructor properties, so adding or
 * renaming one changes the encoded form.
 */
@Serializable
data class VisitWifiEntity(
    val ssid: String,
    val userName: String,
    val password: String,
) {
    fun toWiFi():VisitWifi{
        return VisitWifi(
            ssid = this.ssid,
            userName = this.userName,
            password= this.password
        )
    }
    companion object{
        fun fromVisitWifi(visitWifi: VisitWifi): VisitWifiEntity{
            return VisitWifiEntity(
                ssid = visitWifi.ssid,
                userName = visitWifi.userName,
                password = visitWifi.password,
            )
        }
    }
}
