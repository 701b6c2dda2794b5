/*
 * Declares the Room database over the user, fixture and user card entities, using
 * ProxyDbConverters for column types and exposing three DAOs; exportSchema is false, so no schema
 * file is written at build time.
 */
package co.rallaro.core

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import co.rallaro.core.card.UserCardEntity
import co.rallaro.core.card.UserCardDao
import co.rallaro.core.fixture.ProxyFixture
import co.rallaro.core.fixture.ProxyFixtureDao
import co.rallaro.core.user.ProxyUserDao
import co.rallaro.core.user.ProxyUserEntity

/**
 * Schema version 19, the end of the migration chain in ProxyRoomDatabaseMigrations.
 */
@Database(entities = [ProxyUserEntity::class, ProxyFixture::class, UserCardEntity::class], version = 19, exportSchema = false)
@TypeConverters(ProxyDbConverters::class)
abstract class ProxyRoomDatabase : RoomDatabase() {
    abstract fun proxyUserDao(): ProxyUserDao
    abstract fun proxyFixtureDao(): ProxyFixtureDao
    abstract fun userCardDao(): UserCardDao
}
