/*
 * Room row recording whether one organisation's pending health request is ignored, with
 * conversions to and from the core model.
 */
package co.rallaro.pass.health.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

import co.rallaro.pass.health.core.HealthRequestPendingIgnore

/**
 * orgId is the primary key, so each organisation has at most one row.
 */
@Entity(tableName = "healthRequestIgnore")
data class HealthRequestPendingIgnoreEntity(
        @PrimaryKey
        val orgId: String,
        val ignore: Boolean
) {
    fun toHealthRequestIgnore(): HealthRequestPendingIgnore = HealthRequestPendingIgnore(orgId, ignore)

    companion object {
        fun fromHealthRequestIgnore(data: HealthRequestPendingIgnore): HealthRequestPendingIgnoreEntity = HealthRequestPendingIgnoreEntity(data.orgId, data.ignore)
    }
}
