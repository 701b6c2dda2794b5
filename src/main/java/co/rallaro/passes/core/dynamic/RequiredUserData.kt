/*
 * Serializable requirement flags for user data; health may be absent (null).
 */
package co.rallaro.passes.core.dynamic

import kotlinx.serialization.Serializable

@Serializable
data class RequiredUserData(
    val health: Boolean?,
)
