package co.rallaro.core.device

import android.content.Context

import androidx.annotation.DrawableRes

import co.rallaro.R
import co.rallaro.core.fixture.ProxyFixture
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.util.TimeUtil

import java.util.Date

import timber.log.Timber

/**
 * Identifies a proxy device by its constructor properties. Only those feed equality, and the
 * generated hashCode and copy. The body fields below hold extra status and are set after
 * construction.
 */
internal data class ProxyDevice
    (val stickyId: String,
     val id: String?,
     var cardId: String?,
     var deviceName: String?,
     var rssi: Int?,
     var range: String?,
     var state: String?,
     var admin: Boolean?,
     var owner: Boolean?,
     var unprovisioned: Boolean?,
     var lastUpdated: CurrentDate = CurrentDate(Date().time)
) {

    // None of the body fields take part in equals, hashCode, copy or toString, so changing them
    // never changes how two instances compare.
    var notFound = false
    var sessionInfo: String? = null
    var sessionAddresses: List<String>? = null
    var bluetoothState: String? = null
    var wifiStateName: String? = null
    // Zero means no string resource is set, and getWifiStateDescription then returns an empty
    // string.
    var wifiStateDescriptionId: Int = 0
    var unlockAuto: Boolean? = null
    var unlockAutoRange: Int? = null
    var fwVersion: String? = null
    var swVersion: String? = null
    var bleName: String? = null
    var healthSwVersion: String? = null
    var healthFwVersion: String? = null
    var readerType: String? = null
    var autoTokenLifespan: Long? = null
    var autoTokenExpires: Long? = null
    var autoTokenRefreshed: Long? = null
    var manualTokenLifespan: Long? = null
    var manualTokenExpires: Long? = null
    var model: String? = null
    var fixture: ProxyFixture? = null
    var lastSeen = 0L
    var isUnlocking = false
    var unlockTime = 0L
    var hasUpdate = false

    // Compares all eleven constructor properties, lastUpdated included. So two snapshots of the
    // same stickyId with different timestamps are not equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyDevice) return false
        if (this.stickyId != other.stickyId) return false
        if (this.id != other.id) return false
        if (this.cardId != other.cardId) return false
        if (this.deviceName != other.deviceName) return false
        if (this.rssi != other.rssi) return false
        if (this.range != other.range) return false
        if (this.state != other.state) return false
        if (this.admin != other.admin) return false
        if (this.owner != other.owner) return false
        if (this.unprovisioned != other.unprovisioned) return false
        if (this.lastUpdated != other.lastUpdated) return false
        return true
    }

    // Each range and state check is a case-insensitive substring match against the enum constant's
    // name, and a null value gives false.
    private fun isNear(): Boolean = if (range == null) false else range!!.contains(Presence.Range.NEAR.name, ignoreCase = true)

    private fun isImmediate(): Boolean = if (range == null) false else range!!.contains(Presence.Range.IMMEDIATE.name, ignoreCase = true)

    private fun isFar(): Boolean = if (range == null) false else range!!.contains(Presence.Range.FAR.name, ignoreCase = true)

    fun hasExited(): Boolean = if (state == null) false else state!!.contains(Presence.State.EXITED.name, ignoreCase = true)

    fun hasEntered(): Boolean = if (state == null) false else state!!.contains(Presence.State.ENTERED.name, ignoreCase = true)

    // True only when range contains NEAR or IMMEDIATE and does not contain FAR. For example,
    // "immediate" gives true, while "FAR" or a null range gives false.
    fun canUnlock(): Boolean = (isNear() || isImmediate()) && !isFar()

    // String templates print nulls literally, so a null range and rssi give "null (null dBm)". A
    // range of "NEAR" with rssi -60 gives "NEAR (-60 dBm)".
    fun getProximity(): String = "$range ($rssi dBm)"

    fun getWifiStateDescription(context: Context): String
            = if (wifiStateDescriptionId == 0) "" else context.getString(wifiStateDescriptionId)

    fun getAutoTokenLifespanDescription(context: Context): String {
        // A null or 0 lifespan renders as "-". Otherwise TimeUtil formats the raw value.
        return if (autoTokenLifespan != null && autoTokenLifespan != 0L) TimeUtil.getFormattedTime(context, autoTokenLifespan!!) else "-"
    }

    fun getAutoTokenExpiresInDescription(context: Context): String {
        return if (autoTokenExpires != null && autoTokenExpires != 0L) TimeUtil.getTimeAgoSecondsOnlyDescription(context, autoTokenExpires!!) else "-"
    }

    fun getAutoTokenRefreshedAtDescription(context: Context): String {
        // Unlike the expires fields, the refresh time is first turned into elapsed milliseconds
        // since now, so autoTokenRefreshed is read as an epoch-millisecond timestamp.
        return if (autoTokenRefreshed != null && autoTokenRefreshed != 0L) TimeUtil.getTimeAgoDescription(context, System.currentTimeMillis() - autoTokenRefreshed!!) else "-"
    }

    fun getManualTokenLifespanDescription(context: Context): String {
        return if (manualTokenLifespan != null && manualTokenLifespan != 0L) TimeUtil.getFormattedTime(context, manualTokenLifespan!!) else "-"
    }

    fun getManualTokenExpiresInDescription(context: Context): String {
        return if (manualTokenExpires != null && manualTokenExpires != 0L) TimeUtil.getTimeAgoSecondsOnlyDescription(context, manualTokenExpires!!) else "-"
    }

    fun getSwVersionDescription(): String {
        // The health-reported version wins over the plain one, and "-" is returned when both are
        // null.
        return healthSwVersion ?: swVersion ?: "-"
    }

    fun getFwVersionDescription(): String {
        return healthFwVersion ?: fwVersion ?: "-"
    }

    @DrawableRes
    fun getProximityIconResourceId(): Int {
       // Checks run from closest to farthest. Because matching is by substring, a range string
       // naming several levels gets the closest one's icon.
       return if (isImmediate()) {
           R.drawable.ic_reader_in_range_immediate
       } else if (isNear()) {
           R.drawable.ic_reader_in_range_near
       } else if (isFar()) {
           R.drawable.ic_reader_in_range_far
       } else {
           R.drawable.ic_reader_in_range_none
       }
    }

    // Only the flag is updated here. unlockTime is left unchanged.
    fun updateUnlocking(unlocking: Boolean) {
        Timber.d("unlocking $unlocking")
        isUnlocking = unlocking
    }

}
