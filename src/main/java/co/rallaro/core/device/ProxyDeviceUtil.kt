/*
 * Builds and refreshes ProxyDevice records. A Presence reported by the SDK becomes a fresh
 * ProxyDevice, and helpers then add health versions or fixture settings, or merge a newer snapshot
 * into a stored one. Each helper changes the device it is given and returns that same instance, so
 * calls can be chained. The merge keeps the stored value wherever the newer snapshot holds null,
 * so a snapshot only overwrites the fields it actually carries.
 */
package co.rallaro.core.device

import co.rallaro.core.fixture.ProxyFixture
import co.rallaro.sdk.api.HealthResult
import co.rallaro.sdk.api.Presence
import co.rallaro.sdk.util.Hex

internal class ProxyDeviceUtil {
    companion object {
        /**
         * Constructor arguments come from the presence and its target, with range and state stored
         * as their string forms. Fields derived from health are filled only when health is
         * present.
         */
        fun Presence.toProxyDevice(): ProxyDevice {
            val device = ProxyDevice(
                target.id,
                this.id,
                target.cardId,
                name(),
                rssi,
                range.toString(),
                state.toString(),
                admin,
                owner,
                unprovisioned
            )
            // With no health, none of the version, Wi-Fi, token or update fields below are set and
            // they stay as ProxyDevice leaves them. The Bluetooth state and token values are
            // copied only in this branch, even though they are not read from h.
            health?.let { h ->
                device.fwVersion = h.fw
                device.swVersion = h.sw
                h.readerType?.let { device.readerType = it.name }
                device.model = h.model
                device.bluetoothState = bluetoothState
                // The hex health string is decoded to bytes and wrapped with the other fields as
                // byte arrays, and the Wi-Fi status below is read from the resulting healthStatus.
                val hr = HealthResult(
                    h.model.toByteArray(),
                    h.hw.toByteArray(),
                    h.fw.toByteArray(),
                    h.sw.toByteArray(),
                    Hex.decodeHex(h.health.toCharArray())
                )
                device.wifiStateName = hr.healthStatus.wifiStatus.name
                device.wifiStateDescriptionId = hr.healthStatus.wifiStatus.descriptionResourceId
                device.autoTokenLifespan = autoTokenLifespan
                device.autoTokenExpires = autoTokenExpiresIn
                device.autoTokenRefreshed = autoTokensRefreshedAt
                device.manualTokenLifespan = manualTokenLifespan
                device.manualTokenExpires = manualTokenExpiresIn
                // Any non-null updateAvailable counts as an update; its contents are not
                // inspected.
                device.hasUpdate = (h.updateAvailable != null)
            }
            // Stamped with the wall-clock time of this conversion, in milliseconds.
            device.lastSeen = System.currentTimeMillis()

            device.sessionAddresses = this.sessionAddresses
            device.sessionInfo = this.sessionInfo

            return device
        }

        /**
         * Maps nrfVersion to the software slot and comboVersion to the firmware slot. These health
         * fields are separate from the fwVersion and swVersion taken from the presence.
         */
        fun updateDeviceWithHealth(device: ProxyDevice, health: HealthRead): ProxyDevice {
            device.healthSwVersion = health.healthStatus.nrfVersion
            device.healthFwVersion = health.healthStatus.comboVersion
            return device
        }

        /**
         * Copies both unlock settings and keeps the fixture itself, so a later merge carries it
         * over through the fixture check in updateDeviceFromSdk.
         */
        fun updateDeviceFromFixture(device: ProxyDevice, fixture: ProxyFixture): ProxyDevice {
            device.unlockAuto = fixture.unlockAuto
            device.unlockAutoRange = fixture.unlockAutoRange
            device.fixture = fixture
            return device
        }

        /**
         * Merges a newer snapshot into the stored device in place. For example, a stored rssi of
         * -60 stays -60 when the update's rssi is null and becomes -70 when the update carries
         * -70.
         */
        fun updateDeviceFromSdk(previousDevice: ProxyDevice, updatedDevice: ProxyDevice): ProxyDevice {
            // Only update non-null values from updatedDevice
            updatedDevice.cardId?.let { previousDevice.cardId = updatedDevice.cardId }
            updatedDevice.unprovisioned?.let { previousDevice.unprovisioned = updatedDevice.unprovisioned }
            updatedDevice.lastUpdated?.let { previousDevice.lastUpdated = updatedDevice.lastUpdated }
            updatedDevice.fixture?.let { previousDevice.fixture = updatedDevice.fixture }
            updatedDevice.healthFwVersion?.let { previousDevice.healthFwVersion = updatedDevice.healthFwVersion }
            updatedDevice.healthSwVersion?.let { previousDevice.healthSwVersion = updatedDevice.healthSwVersion }
            updatedDevice.unlockAuto?.let { previousDevice.unlockAuto = updatedDevice.unlockAuto }
            updatedDevice.unlockAutoRange?.let { previousDevice.unlockAutoRange = updatedDevice.unlockAutoRange }
            // lastSeen is always overwritten, so the merged device takes the newer snapshot's
            // timestamp.
            previousDevice.lastSeen = updatedDevice.lastSeen

            updatedDevice.deviceName?.let { previousDevice.deviceName = updatedDevice.deviceName }
            updatedDevice.range?.let { previousDevice.range = updatedDevice.range }
            updatedDevice.state?.let { previousDevice.state = updatedDevice.state }
            updatedDevice.admin?.let { previousDevice.admin = updatedDevice.admin }
            updatedDevice.owner?.let { previousDevice.owner = updatedDevice.owner }
            updatedDevice.rssi?.let { previousDevice.rssi = updatedDevice.rssi }
            updatedDevice.readerType?.let { previousDevice.readerType = updatedDevice.readerType }
            updatedDevice.model?.let { previousDevice.model = updatedDevice.model }
            updatedDevice.bleName?.let { previousDevice.bleName = updatedDevice.bleName }

            updatedDevice.sessionInfo?.let { previousDevice.sessionInfo = updatedDevice.sessionInfo }
            updatedDevice.sessionAddresses?.let { previousDevice.sessionAddresses = updatedDevice.sessionAddresses }

            // Values that only come from the health check
            updatedDevice.fwVersion?.let { previousDevice.fwVersion = updatedDevice.fwVersion }
            updatedDevice.swVersion?.let { previousDevice.swVersion = updatedDevice.swVersion }
            updatedDevice.bluetoothState?.let { previousDevice.bluetoothState = updatedDevice.bluetoothState }
            updatedDevice.wifiStateName?.let { previousDevice.wifiStateName = updatedDevice.wifiStateName }
            // Unlike the neighbouring fields, these two are copied unconditionally, so the
            // update's values replace the stored ones even when the update came without health
            // data.
            previousDevice.wifiStateDescriptionId = updatedDevice.wifiStateDescriptionId
            previousDevice.hasUpdate = updatedDevice.hasUpdate

            updatedDevice.autoTokenRefreshed?.let { previousDevice.autoTokenRefreshed = updatedDevice.autoTokenRefreshed }
            updatedDevice.autoTokenLifespan?.let { previousDevice.autoTokenLifespan = updatedDevice.autoTokenLifespan }
            updatedDevice.autoTokenExpires?.let { previousDevice.autoTokenExpires = updatedDevice.autoTokenExpires }
            updatedDevice.manualTokenLifespan?.let { previousDevice.manualTokenLifespan = updatedDevice.manualTokenLifespan }
            updatedDevice.manualTokenExpires?.let { previousDevice.manualTokenExpires = updatedDevice.manualTokenExpires }

            return previousDevice
        }
    }
}
