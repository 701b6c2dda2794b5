/*
 * Mirrors the SDK's auto log reporting flag as a flow of SettingValue. register seeds the current
 * value and then an SDK listener pushes each change. Reads and writes go straight to the SDK
 * setting.
 */
package co.rallaro.sdkclient.settings

import co.rallaro.sdk.ProxySDK
import co.rallaro.sdk.settings.OnSettingChangeListener
import co.rallaro.sdk.settings.Setting
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class AutoLogReportingSetting @Inject constructor() : SdkSetting {

    /**
     * Starts as null, and flow drops nulls, so nothing is emitted until register runs.
     */
    private val _autoReportFlow by lazy { MutableStateFlow<SettingValue?>(null) }
    override val flow: Flow<SettingValue> = _autoReportFlow.filterNotNull()

    override fun isEnabled(): Boolean = ProxySDK.getAutoLogReportingSetting().get()

    override fun enable() = ProxySDK.getAutoLogReportingSetting().set(true)

    override fun disable() = ProxySDK.getAutoLogReportingSetting().set(false)

    override fun register() {
        // Removing first keeps a repeated register from adding the listener twice.
        unregister()
        ProxySDK.getAutoLogReportingSetting().apply {
            // Seeding before registering gives collectors the current state even if the setting
            // never changes.
            _autoReportFlow.value =
                if (get()) SettingValue.Enabled else SettingValue.Disabled

            registerOnSettingChangeListener(autoReportSettingListener)
        }
    }

    override fun unregister() {
        ProxySDK.getAutoLogReportingSetting().apply {
            try {
                // Failures are only logged, so register's leading unregister never stops it.
                unregisterOnSettingChangeListener(autoReportSettingListener)
            } catch (ex: Exception) {
                Timber.e(ex, "unregister autoReportSetting listener failed")
            }
        }
    }

    private val autoReportSettingListener = object : OnSettingChangeListener {
        override fun onSettingChanged(setting: Setting<*>?) {
            val enabled = setting?.get() as Boolean

            // StateFlow skips equal values, so repeated notifications of the same value reach
            // collectors once.
            if (enabled) {
                _autoReportFlow.value = SettingValue.Enabled
            } else {
                _autoReportFlow.value = SettingValue.Disabled
            }
        }
    }
}
