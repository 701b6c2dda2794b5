/*
 * Holds the Wi-Fi network name and login credentials for a visit.
 */
package co.rallaro.visitor

data class VisitWifi(
    val ssid: String,
    val userName: String,
    val password: String,
)  {
    /**
     * True only when all three strings are empty, so an SSID alone makes it false.
     */
    fun isEmpty(): Boolean {
        return ssid.isEmpty() && userName.isEmpty() && password.isEmpty()
    }
}
