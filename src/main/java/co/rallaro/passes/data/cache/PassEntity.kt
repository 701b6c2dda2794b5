/*
 * Stores each cached pass as one Room row holding its type and its JSON content, and turns that
 * row back into a Pass. The stored type picks which Pass serializer decodes the content, so it
 * must match the class that wrote the JSON.
 */
package co.rallaro.passes.data.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.passes.core.Pass
import co.rallaro.passes.data.cache.PassesCache.Companion.PASSES_CACHE_TABLE_NAME
import kotlinx.serialization.json.Json

/**
 * Entity model for the passes in cache
 */
@Entity(tableName = PASSES_CACHE_TABLE_NAME)
data class PassEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val internalId: Int = 0,
    @ColumnInfo(name = "pass_type") val type: PassEntityTypes,
    @ColumnInfo(name = "serialised_content") val content: String,
) {
    /**
     * Uses the default Json instance, so content that does not fit the chosen serializer makes
     * decoding throw.
     */
    fun toPass(): Pass {
        // The when has no else branch, so a new PassEntityTypes value will not compile until it
        // gets a branch here.
        return when (this.type) {
            PassEntityTypes.ID -> Json.decodeFromString(Pass.Id.serializer(), content)
            PassEntityTypes.HEALTH -> Json.decodeFromString(Pass.Health.serializer(), content)
            PassEntityTypes.ORGANIZATION -> Json.decodeFromString(Pass.Organization.serializer(), content)
            PassEntityTypes.UNKNOWN -> Json.decodeFromString(Pass.Unknown.serializer(), content)
            PassEntityTypes.PROMOTIONAL -> Json.decodeFromString(Pass.Promotional.serializer(), content)
        }
    }
}
