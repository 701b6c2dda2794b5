/*
 * Singleton holding both injected settings. register starts the signal setting first, then auto
 * log reporting.
 */
package co.rallaro.sdkclient.settings

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsImpl @Inject constructor(
    override val signal: SignalSetting,
    override val autoLogReporting: AutoLogReportingSetting,
) : Settings {

    override fun register() {
        signal.register()
        autoLogReporting.register()
    }
}
