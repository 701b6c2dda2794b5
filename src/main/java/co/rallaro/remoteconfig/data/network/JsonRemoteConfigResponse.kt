/*
 * Moshi model that maps the JSON key "auto-reporting" to a list of strings.
 */
package co.rallaro.remoteconfig.data.network

import com.squareup.moshi.Json

internal data class JsonRemoteConfigResponse(@Json(name = "auto-reporting") val autoReporting: List<String>)
