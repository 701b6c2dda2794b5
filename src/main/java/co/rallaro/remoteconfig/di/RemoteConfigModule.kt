/*
 * Dagger module that wires up remote config: a Room database and its DAO, a Retrofit API built on
 * a copy of the injected OkHttp client, the scope object, and the interface-to-implementation
 * bindings. Every provider and binding here is annotated @Singleton, so each component keeps one
 * instance of each.
 */
package co.rallaro.remoteconfig.di

import android.content.Context

import androidx.room.Room
import co.rallaro.common.network.ApiBaseUrl

import co.rallaro.common.network.di.CommonNetworkModule
import co.rallaro.remoteconfig.RemoteConfigManager
import co.rallaro.remoteconfig.core.RemoteConfigManagerImpl
import co.rallaro.remoteconfig.core.RemoteConfigRepository
import co.rallaro.remoteconfig.core.RemoteConfigRepositoryImpl
import co.rallaro.remoteconfig.core.RemoteConfigScope
import co.rallaro.remoteconfig.data.db.AutoReportingWhiteListOrgIdDao
import co.rallaro.remoteconfig.data.db.RemoteConfigDatabase
import co.rallaro.remoteconfig.data.network.RemoteConfigApi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Binds
import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Any component that installs this module also gets the repository and manager bindings and
 * whatever CommonNetworkModule provides.
 */
@Module(
    includes = [
        RemoteConfigModule.BindsModule::class,
        CommonNetworkModule::class
    ]
)
class RemoteConfigModule {
    // The @JvmName give the internal providers the names the checked-in factories call.

    @Provides
    @Singleton
    @JvmName("provideRemoteConfigDatabase\$PxRemoteConfig_productionWorldRelease")
    internal fun provideRemoteConfigDatabase(
        context: Context
    ): RemoteConfigDatabase = Room.databaseBuilder(
        context,
        RemoteConfigDatabase::class.java,
        "RemoteConfigDatabase"
    )
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .build()

    /**
     * Takes the DAO from the single database instance above instead of opening another database.
     */
    @Provides
    @Singleton
    @JvmName("provideRemoteConfigWhiteListOrgIdDao\$PxRemoteConfig_productionWorldRelease")
    internal fun provideRemoteConfigWhiteListOrgIdDao(
        db: RemoteConfigDatabase
    ): AutoReportingWhiteListOrgIdDao = db.autoReportingWhiteListOrgIdDao

    @Provides
    @Singleton
    @JvmName("provideRemoteConfigApi\$PxRemoteConfig_productionWorldRelease")
    internal fun provideRemoteConfigApi(
        okHttpClient: OkHttpClient
    ): RemoteConfigApi {
        // Level BODY logs the request and response lines, headers and bodies of every call made
        // through this client.
        val logging =
            HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }

        // newBuilder copies the injected client's settings and leaves that client unchanged, so
        // the extra interceptor and the 20-second timeouts apply only to this API's calls.
        val newClient =
            okHttpClient.newBuilder()
                .addInterceptor(logging)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()

        // Configure Moshi for JSON serialization/deserialization
        val moshi =
            Moshi.Builder()
                .addLast(KotlinJsonAdapterFactory())
                .build()

        // Retrofit requires a base URL that ends in a slash, and the fallback passed to
        // ApiBaseUrl.orDefault meets that.
        return Retrofit.Builder()
            .client(newClient)
            .baseUrl(ApiBaseUrl.orDefault("https://remote-config.example/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(RemoteConfigApi::class.java)
    }

    /**
     * Returns the existing RemoteConfigScope.INSTANCE, so every injection point receives that same
     * object.
     */
    @Provides
    @Singleton
    @JvmName("provideRemoteConfigScope\$PxRemoteConfig_productionWorldRelease")
    internal fun provideRemoteConfigScope(): RemoteConfigScope =
        RemoteConfigScope.INSTANCE

    @Module
    internal interface BindsModule {
        /**
         * Requests for RemoteConfigRepository get one RemoteConfigRepositoryImpl per component,
         * and Dagger must be able to construct that class itself.
         */
        @Binds
        @Singleton
        fun bindRepository(implementation: RemoteConfigRepositoryImpl): RemoteConfigRepository

        @Binds
        @Singleton
        fun bindsRemoteConfigManager(implementation: RemoteConfigManagerImpl): RemoteConfigManager
    }
}
