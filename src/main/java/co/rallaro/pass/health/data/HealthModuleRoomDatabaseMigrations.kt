/*
 * Room migrations for the health database, covering versions 1 to 14 in the steps 1–5, 5–7, 7–12,
 * 12–13 and 13–14. Each step runs its SQL inside a try block and only logs an SQLException, so
 * migrate returns normally even when a statement fails. The steps that add columns keep existing
 * rows. Step 1–5 drops the status table's data, and step 12–13 clears the test result fields in
 * every row.
 */
package co.rallaro.pass.health.data

import android.database.SQLException

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import timber.log.Timber

/**
 * Room schema migrations for the health database
 */

val HEALTH_MIGRATION_1_5 = object : Migration(1, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Drops the status table with all its data, then creates it empty as version 5 has it.
            database.execSQL("DROP TABLE `health_status_table`")
            // The column list and nullability must match what the version 5 entity expects,
            // because Room checks the table against the entity after migrating.
            database.execSQL("CREATE TABLE IF NOT EXISTS `health_status_table` (`id` TEXT NOT NULL, `vaccinationPhotoFront` TEXT, `vaccinationPhotoBack` TEXT, `vaccineUploadedTime` INTEGER, `testResultPhotoFront` TEXT, `testResultUploadedTime` INTEGER, `testResultResultTime` INTEGER, `testResultPositive` INTEGER NOT NULL, `healthScreenNotHighRisk` INTEGER NOT NULL, `healthScreenUploadTime` INTEGER, PRIMARY KEY(`id`))")
        } catch (sqle: SQLException) {
            // The error is only logged; migrate still returns normally, so the step counts as
            // applied.
            Timber.i("Unable to apply migration: ${sqle.localizedMessage}")
        }
    }
}

/**
 * The orgId primary key allows one ignore flag per orgId. The old table is dropped after the new
 * one is created, inside the same try block.
 */
val HEALTH_MIGRATION_5_7 = object : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // new table for pending isIgnore health requests
            database.execSQL(
                "CREATE TABLE `health_request_ignore_table` (`orgId` TEXT PRIMARY KEY NOT NULL, `ignore` INTEGER NOT NULL)"
            )
            // drop the old table, its data is not required
            database.execSQL("DROP TABLE `health_attested_id_table`")
        } catch (sqle: SQLException) {
            Timber.i("Unable to apply migration: ${sqle.localizedMessage}")
        }
    }
}

val HEALTH_MIGRATION_7_12 = object : Migration(7, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // new columns for the vaccination QR code and its confirmation date
            database.execSQL("ALTER TABLE `health_status_table` ADD `vaccinationQrCode` TEXT")
            // A NOT NULL column added to existing rows needs a default. The default 0 is the value
            // the DAO reads as an unconfirmed code.
            database.execSQL("ALTER TABLE `health_status_table` ADD `vaccinationQrCodeConfirmedDate` INTEGER NOT NULL DEFAULT 0")
        } catch (sqle: SQLException) {
            Timber.i("Unable to apply migration: ${sqle.localizedMessage}")
        }
    }
}

val HEALTH_MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // With no WHERE clause this resets every row: both test times become null and the
            // positive flag becomes 0 (false). Vaccine and screening columns are left as they are.
            database.execSQL("UPDATE `health_status_table` SET testResultUploadedTime = NULL, testResultResultTime = NULL, testResultPositive = 0")
        } catch (sqle: SQLException) {
            Timber.i("Unable to apply migration: ${sqle.localizedMessage}")
        }
    }
}

val HEALTH_MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Nullable with no default, so existing rows read a null dose time until
            // updateLastVaccineDoseTime sets one.
            database.execSQL("ALTER TABLE `health_status_table` ADD `vaccineDoseTime` INTEGER")
        } catch (sqle: SQLException) {
            Timber.i("Unable to apply migration: ${sqle.localizedMessage}")
        }
    }
}
