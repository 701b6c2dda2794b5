/*
 * Mirrors the SDK's signal-enabled flag as a flow of SettingValue, using the same seed-then-listen
 * registration. Reads and writes go straight to the SDK.
 */
package co.rallaro.sdkclient.settings

import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.settings.OnSettingChangeListener
import co.rallaro.sdk.settings.Setting
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class SignalSetting @Inject constructor() : SdkSetting {

    private val _signal by lazy { MutableStateFlow<SettingValue?>(null) }
    /**
     * The getter wraps the same state flow anew on each access.
     */
    override val flow: Flow<SettingValue>
        get() = _signal.filterNotNull()

    override fun isEnabled(): Boolean = ProxySDK.getSignalEnabledSetting().get()

    override fun enable() = ProxySDK.getSignalEnabledSetting().set(true)

    override fun disable() = ProxySDK.getSignalEnabledSetting().set(false)

    override fun register() = registerSignalSettingListener()

    override fun unregister() {
        ProxySDK.getSignalEnabledSetting().apply {
            try {
                // Exceptions are dropped without logging, so register's leading unregister never
                // fails.
                unregisterOnSettingChangeListener(signalSettingListener)
            } catch (ex: Exception) {
            }
        }
    }

    private val signalSettingListener = object : OnSettingChangeListener {
        override fun onSettingChanged(setting: Setting<*>?) {
            val enabled = setting?.get() as Boolean
            if (enabled) {
                // An unchanged value is not re-emitted by the StateFlow.
                _signal.value = SettingValue.Enabled
            } else {
                _signal.value = SettingValue.Disabled
            }
        }
    }

    private fun registerSignalSettingListener() {
        // Clearing the old listener first prevents duplicate callbacks when register runs again.
        unregister()
        ProxySDK.getSignalEnabledSetting().apply {
            // Seeded before the listener is added, so collectors start from the current value.
            _signal.value =
                if (get()) SettingValue.Enabled else SettingValue.Disabled

            registerOnSettingChangeListener(signalSettingListener)
        }
    }
}
