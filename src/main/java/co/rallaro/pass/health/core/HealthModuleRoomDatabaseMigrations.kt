/*
 * Room migrations for the health database that run raw SQL inside a try block, logging any
 * SQLException through Timber instead of rethrowing it.
 */
package co.rallaro.pass.health.core

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

val HEALTH_MIGRATION_1_5: Migration = object : Migration(1, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Dropping before recreating discards every stored row, and if the drop throws, the
            // create below is skipped because both share one try.
            database.execSQL("DROP TABLE `health_status_table`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `health_status_table` (`id` TEXT NOT NULL, `vaccinationPhotoFront` TEXT, `vaccinationPhotoBack` TEXT, `vaccineUploadedTime` INTEGER, `testResultPhotoFront` TEXT, `testResultUploadedTime` INTEGER, `testResultResultTime` INTEGER, `testResultPositive` INTEGER NOT NULL, `healthScreenNotHighRisk` INTEGER NOT NULL, `healthScreenUploadTime` INTEGER, PRIMARY KEY(`id`))")
        } catch (e: SQLException) {
            Timber.i("Unable to apply migration: ${e.localizedMessage}")
        }
    }
}

/**
 * Jumps straight from version 5 to 7 in one step.
 */
val HEALTH_MIGRATION_5_7: Migration = object : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL(
                "CREATE TABLE `health_request_ignore_table` " +
                        "(`orgId` TEXT PRIMARY KEY NOT NULL, " +
                        "`ignore` INTEGER NOT NULL)"
            )
            // Runs only after the ignore table was created; an exception from the create skips
            // this drop.
            database.execSQL("DROP TABLE `health_attested_id_table`")
        } catch (e: SQLException) {
            Timber.i("Unable to apply migration: ${e.localizedMessage}")
        }
    }
}
