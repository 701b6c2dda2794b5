/*
 * Room row for the attested identity, with field-by-field conversion to and from the
 * HealthPassAttestedId model; neither converter sets id, so each stored record uses the same
 * default key.
 */
package co.rallaro.pass.health.data.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.pass.health.data.models.HealthPassAttestedId

@Entity(tableName = "health_pass_attested_id")
data class HealthPassAttestedIdEntity(
    @PrimaryKey val id: String = "health_pass_attested_id_key",
    @ColumnInfo val type: String,
    @ColumnInfo val firstName: String,
    @ColumnInfo val lastName: String,
    @ColumnInfo val dateOfBirth: String,
    @ColumnInfo val attestDate: String,
) {
    /**
     * The id is dropped because the model has no key field.
     */
    fun toHealthPassAttestedId(): HealthPassAttestedId {
        return HealthPassAttestedId(
            type = this.type,
            firstName = this.firstName,
            lastName = this.lastName,
            dateOfBirth = this.dateOfBirth,
            attestDate = this.attestDate
        )
    }

    companion object {
        /**
         * Copies the model's five text fields and keeps the default id, so inserting the result
         * through the REPLACE insert overwrites any earlier attested identity instead of adding a
         * row.
         */
        fun fromHealthPassAttestedId(data: HealthPassAttestedId): HealthPassAttestedIdEntity {
            return HealthPassAttestedIdEntity(
                type = data.type,
                firstName = data.firstName,
                lastName = data.lastName,
                dateOfBirth = data.dateOfBirth,
                attestDate = data.attestDate
            )
        }
    }
}
