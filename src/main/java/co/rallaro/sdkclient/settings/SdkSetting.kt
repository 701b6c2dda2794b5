/*
 * Contract for an SDK-backed on/off setting observed through a flow.
 */
package co.rallaro.sdkclient.settings

import kotlinx.coroutines.flow.Flow

interface SdkSetting {
    val flow: Flow<SettingValue>
    fun isEnabled(): Boolean
    fun enable()
    fun disable()
    fun register()
    fun unregister()
}
