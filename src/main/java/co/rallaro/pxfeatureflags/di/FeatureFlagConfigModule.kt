/*
 * Wires the feature flag data layer for Dagger. One Room database is built once and supplies both
 * DAOs. A nested binds module maps the file reader, repository and remote datasource interfaces to
 * their implementations, so consumers depend only on the interfaces.
 */
package co.rallaro.pxfeatureflags.di

import android.content.Context

import androidx.room.Room

import co.rallaro.pxfeatureflags.core.FeatureFlagConfigFileReader
import co.rallaro.pxfeatureflags.core.FeatureFlagConfigRepository
import co.rallaro.pxfeatureflags.data.FeatureFlagConfigRepositoryImpl
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigCache
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagConfigDao
import co.rallaro.pxfeatureflags.data.cache.FeatureFlagDao
import co.rallaro.pxfeatureflags.data.file.FeatureFlagConfigFileReaderImpl
import co.rallaro.pxfeatureflags.data.network.FeatureFlagConfigRemoteDatasource
import co.rallaro.pxfeatureflags.data.network.FeatureFlagConfigRemoteDatasourceImpl

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object FeatureFlagConfigModule {
  // The @JvmName give the internal providers the names the checked-in factories call.

  @Provides
  @Singleton
  @JvmName("provideFeatureFlagConfigCache\$PxFeatureFlags_productionWorldRelease")
  internal fun provideFeatureFlagConfigCache(
    @ApplicationContext context: Context,
  ): FeatureFlagConfigCache {
    // With destructive fallback, a schema version change that has no migration drops and recreates
    // the tables instead of throwing, so any cached configs are lost.
    return Room.databaseBuilder(
      context.applicationContext,
      FeatureFlagConfigCache::class.java,
      "feature_flag_database",
    ).fallbackToDestructiveMigration().build()
  }

  /**
   * This provider is not scoped, so each injection reads the DAO from the single database
   * instance; both DAOs share that one database.
   */
  @Provides
  @JvmName("provideFeatureFlagConfigDao\$PxFeatureFlags_productionWorldRelease")
  internal fun provideFeatureFlagConfigDao(db: FeatureFlagConfigCache): FeatureFlagConfigDao {
    return db.featureFlagConfigDao
  }

  @Provides
  @JvmName("provideFeatureFlagDao\$PxFeatureFlags_productionWorldRelease")
  internal fun provideFeatureFlagDao(db: FeatureFlagConfigCache): FeatureFlagDao {
    return db.featureFlagDao
  }

  @Suppress("UnnecessaryAbstractClass")
  @Module
  internal interface BindsModule {
    @Binds
    @Singleton
    fun bindFeatureFlagFileReader(
      configFileReader: FeatureFlagConfigFileReaderImpl,
    ): FeatureFlagConfigFileReader

    @Binds
    @Singleton
    fun bindRepository(repositoryImpl: FeatureFlagConfigRepositoryImpl): FeatureFlagConfigRepository

    @Binds
    @Singleton
    fun bindFeatureFlagRemoteDatasource(
      datasourceImpl: FeatureFlagConfigRemoteDatasourceImpl,
    ): FeatureFlagConfigRemoteDatasource
  }
}
