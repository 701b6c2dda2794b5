/*
 * Closed on/off state that settings emit through their flows.
 */
package co.rallaro.sdkclient.settings

sealed class SettingValue {
    object Enabled : SettingValue()
    object Disabled : SettingValue()
}
