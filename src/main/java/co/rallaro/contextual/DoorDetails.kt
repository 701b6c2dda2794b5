/*
 * Serializable record of one door presence: ids, names, owning organisation and access state.
 */
package co.rallaro.contextual

import java.io.Serializable

data class DoorDetails(
    val presenceId: String,
    val presenceTargetId: String,
    val presenceName: String,
    val orgName: String,
    val orgId: String?,
    val accessState: AccessState
) : Serializable
