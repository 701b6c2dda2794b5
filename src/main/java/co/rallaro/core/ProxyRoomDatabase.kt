package co.rallaro.core

import androidx.room.RoomDatabase
import co.rallaro.core.card.UserCardDao
import co.rallaro.core.fixture.ProxyFixtureDao
import co.rallaro.core.user.ProxyUserDao

abstract class ProxyRoomDatabase : RoomDatabase() {
    /**
     * Room generates the implementations of these DAO getters for the concrete database.
     */
    abstract fun proxyUserDao(): ProxyUserDao
    abstract fun proxyFixtureDao(): ProxyFixtureDao
    abstract fun userCardDao(): UserCardDao
}
