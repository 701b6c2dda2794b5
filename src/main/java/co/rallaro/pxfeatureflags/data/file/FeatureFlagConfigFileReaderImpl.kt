/*
 * Loads a feature flag configuration from a named asset by reading its whole text, decoding it as
 * JSON into FeatureFlagConfigFileEntity and mapping that to FeatureFlagConfig. Any exception along
 * the way yields null instead of propagating.
 */
package co.rallaro.pxfeatureflags.data.file

import android.content.Context
import co.rallaro.pxfeatureflags.core.FeatureFlagConfig
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigFileReader
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.json.Json
import timber.log.Timber

class FeatureFlagConfigFileReaderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : FeatureFlagConfigFileReader {

    override fun readConfigFromAssets(assetName: String): FeatureFlagConfig? {
        return try {
            // use closes the reader even if reading throws, and a missing asset makes open throw,
            // which lands in the catch below.
            val assetString = context.assets.open(assetName).bufferedReader().use { it.readText() }
            val entity = Json.decodeFromString(
                deserializer = FeatureFlagConfigFileEntity.serializer(),
                string = assetString
            )

            entity.toFeatureFlagConfig()
        } catch (e: Exception) {
            Timber.d("Error while reading assets file")
            null
        }
    }
}
