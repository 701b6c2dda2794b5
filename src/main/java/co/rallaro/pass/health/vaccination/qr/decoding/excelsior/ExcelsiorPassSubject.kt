/*
 * Serializable pass-holder record pairing an unparsed birth-date string with a nested name.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.excelsior

import kotlinx.serialization.Serializable

@Serializable
data class ExcelsiorPassSubject(val birthDate: String, val name: ExcelsiorPassSubjectName)
