package co.rallaro.remoteconfig.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.rallaro.remoteconfig.Constant

/**
 * One org id for which reports are sent automatically.
 */
@Entity(tableName = Constant.REMOTE_CONFIG_WHITELIST_ORG_ID_TABLE_NAME)
internal data class AutoReportingWhiteListOrgIdEntity(
    @PrimaryKey
    val id: String
)
