/*
 * Serializable evidence record for a credential, holding a list of type strings and optional
 * string fields.
 */
package co.rallaro.common.verifiablecredentials

import kotlinx.serialization.Serializable

/**
 * On decoding, an absent field takes its default: null, or an empty type list.
 */
@Serializable
data class Evidence(
    val id: String? = null,
    val type: List<String> = emptyList(),
    val verifier: String? = null,
    val evidenceDocument: String? = null,
    val subjectPresence: String? = null,
    val documentPresence: String? = null
)
