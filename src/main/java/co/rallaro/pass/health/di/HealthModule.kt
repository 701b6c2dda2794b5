/*
 * Wires the health feature into the Hilt graph. It binds the repository and Base64 decoder
 * interfaces to their implementations. It builds the Retrofit HealthApi on a copy of the shared
 * OkHttpClient, with a Moshi set up for dates and exposure request bodies. It opens the Room
 * database with its migration chain and hands out its DAOs from that one singleton database, and
 * it builds the QR decoder list.
 */
package co.rallaro.pass.health.di

import android.content.Context

import androidx.room.Room

import co.rallaro.common.core.DateParser
import co.rallaro.common.di.CommonModule
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.pass.health.BuildConfig
import co.rallaro.pass.health.data.HEALTH_MIGRATION_1_5
import co.rallaro.pass.health.data.HEALTH_MIGRATION_12_13
import co.rallaro.pass.health.data.HEALTH_MIGRATION_13_14
import co.rallaro.pass.health.data.HEALTH_MIGRATION_5_7
import co.rallaro.pass.health.data.HEALTH_MIGRATION_7_12
import co.rallaro.pass.health.data.HealthDatabase
import co.rallaro.pass.health.data.HealthPassStatusDao
import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.pass.health.data.HealthRepositoryImpl
import co.rallaro.pass.health.data.HealthRequestIgnoreDao
import co.rallaro.pass.health.data.network.retrofit.HealthApi
import co.rallaro.pass.health.data.network.retrofit.JsonExposureRequestTypeAdapter
import co.rallaro.pass.health.data.network.retrofit.request.JsonExposureDocumentsRequestBody
import co.rallaro.pass.health.vaccination.qr.decoding.Decoders
import co.rallaro.pass.health.vaccination.qr.decoding.eu.EUDecoder
import co.rallaro.pass.health.vaccination.qr.decoding.excelsior.ExcelsiorDecoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.AndroidBase64Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.Base64Decoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.JWTDecoder
import co.rallaro.pass.health.vaccination.qr.decoding.shc.SHCDecoder

import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.util.Date

import javax.inject.Singleton

import kotlinx.serialization.ExperimentalSerializationApi

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Including CommonModule makes its bindings part of any component that installs this module.
 */
@Module(includes = [CommonModule::class])
@ExperimentalSerializationApi
object HealthModule {
    // The @JvmName give the internal providers the names the checked-in factories call.

    @InstallIn(SingletonComponent::class)
    @Module
    interface BindsModule {
        /**
         * Singleton scope means every injection of HealthRepository shares one
         * HealthRepositoryImpl instance.
         */
        @Binds
        @Singleton
        fun bindRepository(repositoryImpl: HealthRepositoryImpl): HealthRepository

        /**
         * This binding has no scope, so it adds no caching of its own, and each request gets
         * whatever AndroidBase64Decoder's own scoping yields.
         */
        @Binds
        fun bindAndroidBase64Decoder(impl: AndroidBase64Decoder): Base64Decoder
    }

    /**
     * Created once with the module object and reused by every client built below, but only on the
     * staging path.
     */
    private val instabugOkhttpInterceptor = InstabugOkhttpInterceptor()

    /**
     * Singleton, so the Moshi instances, the client copy and the Retrofit proxy are built once per
     * application component.
     */
    @Provides
    @Singleton
    @JvmName("provideHealthApi\$PxHealth_productionWorldRelease")
    internal fun provideHealthApi(
        okHttpClient: OkHttpClient,
        softAuthenticatedInterceptor: SoftAuthenticatedInterceptor,
    ): HealthApi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter())
        .addLast(KotlinJsonAdapterFactory())
        .build().run {
            // The second Moshi is derived from the first. The exposure adapter is handed the first
            // instance, which has the Date adapter and the reflective Kotlin factory but not the
            // exposure adapter itself. addLast keeps that reflective factory behind every adapter
            // registered with add.
            newBuilder().add(
                JsonExposureDocumentsRequestBody::class.java,
                JsonExposureRequestTypeAdapter(this)
            ).build()
        }.let { moshi ->
            // Network logging is only attached on staging
            val updatedClient = when (BuildConfig.BUILD_TYPE == "staging") {
                // newBuilder copies the shared client's settings, so these interceptors apply only
                // to HealthApi calls, and the soft-auth interceptor runs before the logging one
                // because interceptors run in the order they are added.
                true -> okHttpClient.newBuilder()
                    .addInterceptor(softAuthenticatedInterceptor)
                    .addInterceptor(instabugOkhttpInterceptor)
                false -> okHttpClient.newBuilder()
                    .addInterceptor(softAuthenticatedInterceptor)
            }.build()

            // Every HealthApi request goes through updatedClient and is converted with the Moshi
            // built above, and the fixed URL is passed to ApiBaseUrl.orDefault.
            Retrofit.Builder()
                .client(updatedClient)
                .baseUrl(ApiBaseUrl.orDefault("https://api.health-pass.example/"))
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(HealthApi::class.java)
        }

    /**
     * Built with the application context so the singleton database keeps no shorter-lived context
     * alive. Room chains the registered migrations, so a version 5 database runs 5_7, 7_12, 12_13
     * and then 13_14 in sequence. When no path exists, the destructive fallback recreates the
     * tables and the stored data is lost. Multi-instance invalidation lets other processes that
     * open the same file see table changes.
     */
    @Provides
    @Singleton
    fun provideHealthDatabase(
        @ApplicationContext context: Context
    ): HealthDatabase = Room.databaseBuilder(
        context.applicationContext,
        HealthDatabase::class.java, "proxy_health_database"
    )
        .addMigrations(HEALTH_MIGRATION_1_5)
        .addMigrations(HEALTH_MIGRATION_5_7)
        .addMigrations(HEALTH_MIGRATION_7_12)
        .addMigrations(HEALTH_MIGRATION_12_13)
        .addMigrations(HEALTH_MIGRATION_13_14)
        .fallbackToDestructiveMigration()
        .enableMultiInstanceInvalidation()
        .build()

    /**
     * Both DAO providers take the singleton HealthDatabase, so the DAOs share one database
     * instance and its invalidation tracker.
     */
    @Provides
    @Singleton
    fun providesHealthStatusDao(db: HealthDatabase): HealthPassStatusDao = db.healthStatusDao()

    @Provides
    @Singleton
    fun providesHealthRequestPendingIgnoreDao(
        db: HealthDatabase
    ): HealthRequestIgnoreDao = db.healthRequestPendingIgnoreDao()

    /**
     * This provider is unscoped, so each injection gets a freshly built Decoders holding new
     * decoder instances.
     */
    @Provides
    @JvmName("provideDecoders\$PxHealth_productionWorldRelease")
    internal fun provideDecoders(jwtDecoder: JWTDecoder, dateParser: DateParser): Decoders {
        // Decoders are registered in this order: EU, then SHC with the injected JWTDecoder, then
        // Excelsior with the DateParser.
        return Decoders()
            .add(EUDecoder())
            .add(SHCDecoder(jwtDecoder))
            .add(ExcelsiorDecoder(dateParser))
    }
}
