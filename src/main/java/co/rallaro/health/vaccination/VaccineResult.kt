/*
 * Groups a content-free Clear result and a string-carrying ResultBody, both VaccineResultBody
 * subtypes.
 */
package co.rallaro.health.vaccination

import co.rallaro.sdk.api.VaccineResultBody

sealed class VaccineResult {
    object Clear : VaccineResultBody()

    data class ResultBody(val content: String) : VaccineResultBody()
}
