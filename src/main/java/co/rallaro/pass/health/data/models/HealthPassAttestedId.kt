/*
 * Plain model of an attested identity that converts to its Room entity, in the same way as the
 * entity's companion function.
 */
package co.rallaro.pass.health.data.models

import co.rallaro.pass.health.data.entities.HealthPassAttestedIdEntity

data class HealthPassAttestedId(
    val type: String,
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val attestDate: String,
) {
    /**
     * The entity keeps its default id, so saving it replaces the single stored row.
     */
    fun toHealthPassAttestedIdEntity(): HealthPassAttestedIdEntity {
        return HealthPassAttestedIdEntity(
            type = this.type,
            firstName = this.firstName,
            lastName = this.lastName,
            dateOfBirth = this.dateOfBirth,
            attestDate = this.attestDate
        )
    }
}
