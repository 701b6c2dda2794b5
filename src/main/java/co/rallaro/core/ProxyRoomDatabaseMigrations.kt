/*
 * Defines four Room migrations, each moving the schema one version from 15 up to 19. Each step
 * catches SQLException from its main statement and logs it with Timber instead of failing the
 * upgrade.
 */
package co.rallaro.core

import android.database.SQLException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import timber.log.Timber

val MIGRATION_15_16 =
    object : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Creates proxy_user; if this throws, for example because the table already
                // exists, the catch instead adds two columns to proxy_devices.
                database.execSQL("CREATE TABLE `proxy_user` (`id` TEXT NOT NULL, `givenName` TEXT NOT NULL, `familyName` TEXT NOT NULL, `photoUrl` TEXT NOT NULL, `email` TEXT NOT NULL,PRIMARY KEY(`id`))")
            } catch (e: SQLException) {
                Timber.i("Unable to apply migration: ${e.localizedMessage}")
                // These ALTERs run outside any try, so a failure here propagates and fails the
                // migration.
                database.execSQL("ALTER TABLE proxy_devices ADD COLUMN unlockTime INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE proxy_devices ADD COLUMN notFound INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

val MIGRATION_16_17 =
    object : Migration(16, 17) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // Dropping an absent table throws, which is caught, so the version still advances.
                database.execSQL("DROP TABLE `proxy_devices`")
            } catch (e: SQLException) {
                Timber.i("Unable to apply migration: ${e.localizedMessage}")
            }
        }
    }

val MIGRATION_17_18 =
    object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `proxy_contacts`")
            } catch (e: SQLException) {
                Timber.i("Unable to apply migration: ${e.localizedMessage}")
            }
        }
    }

val MIGRATION_18_19 =
    object : Migration(18, 19) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `self_report_meta`")
            } catch (e: SQLException) {
                Timber.i("Unable to apply migration: ${e.localizedMessage}")
            }
        }
    }
