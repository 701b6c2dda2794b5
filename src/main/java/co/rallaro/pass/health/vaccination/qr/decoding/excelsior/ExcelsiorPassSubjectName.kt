/*
 * Serializable name of family and given strings, nested in the subject record.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.excelsior

import kotlinx.serialization.Serializable

@Serializable
data class ExcelsiorPassSubjectName(val family: String, val given: String)
