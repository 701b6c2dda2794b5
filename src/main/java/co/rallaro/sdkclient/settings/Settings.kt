/*
 * Groups both SDK settings with one call that registers them.
 */
package co.rallaro.sdkclient.settings

interface Settings {
    val signal: SdkSetting
    val autoLogReporting: SdkSetting

    fun register()
}
