/*
 * Loads a config from a named asset; the result may be null.
 */
package co.rallaro.pxfeatureflags.core

interface FeatureFlagConfigFileReader {
    fun readConfigFromAssets(assetName: String): FeatureFlagConfig?
}
