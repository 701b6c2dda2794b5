/*
 * Supplies singleton Dagger bindings for the mobile-id feature: a Retrofit API service, a Picasso
 * loader for authenticated images, and a Room database with its DAO. Both HTTP clients come from
 * the shared OkHttpClient through newBuilder, so each gets its own interceptor chain on top of the
 * base setup, and both add the auth, logging and Instabug interceptors. The DAO provider takes the
 * database singleton as input, so Dagger builds the database first and the DAO always comes from
 * that one instance.
 */
package co.rallaro.pxmobileid.di

import android.content.Context
import androidx.room.Room
import co.rallaro.common.di.CommonModule
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.di.CommonNetworkModule
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.common.network.interceptors.RemoveAcceptJsonInterceptor
import co.rallaro.pxmobileid.core.db.MobileIdPassDao
import co.rallaro.pxmobileid.core.db.MobileIdPassDatabase
import co.rallaro.pxmobileid.data.Constants
import co.rallaro.pxmobileid.data.network.MobleIdApiService
import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(
    includes = [
        CommonModule::class,
        CommonNetworkModule::class,
    ],
)
object MobileIdModule {

    /**
     * Held on the object rather than built per provider, so both clients share this one
     * interceptor instance.
     */
    private val instabugOkhttpInterceptor = InstabugOkhttpInterceptor()

    @Provides
    @Singleton
    fun provideApi(
        authenticatedInterceptor: AuthenticatedInterceptor,
        okHttpClient: OkHttpClient,
    ): MobleIdApiService {
        // BODY level logs the headers and the full request and response bodies of every call made
        // through this API client.
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the auth token out of the logs
        httpLoggingInterceptor.redactHeader("Authorization")

        // Application interceptors run in the order added, so the logger and Instabug see each
        // request after the authenticated interceptor has handled it. The three timeouts are set
        // separately, each to the same constant. KotlinJsonAdapterFactory lets Moshi map JSON onto
        // Kotlin classes such as VerifiableCredential by reflection.
        return Retrofit.Builder()
            .baseUrl(ApiBaseUrl.orDefault("https://api.mobile-id.example/"))
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(authenticatedInterceptor)
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(instabugOkhttpInterceptor)
                    .connectTimeout(Constants.HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .writeTimeout(Constants.HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .readTimeout(Constants.HTTP_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .build(),
            )
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .build(),
                ),
            )
            .build()
            .create(MobleIdApiService::class.java)
    }

    /**
     * Image requests go through their own client, so they carry the auth interceptor and also pass
     * through RemoveAcceptJsonInterceptor before they are logged.
     */
    @Provides
    @Singleton
    fun provideAuthImageLoader(
        @ApplicationContext context: Context,
        authenticatedInterceptor: AuthenticatedInterceptor,
        removeAcceptJsonInterceptor: RemoveAcceptJsonInterceptor,
        okHttpClient: OkHttpClient,
    ): Picasso {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Keep the auth token out of the logs
        httpLoggingInterceptor.redactHeader("Authorization")
        val picassoClient = okHttpClient.newBuilder()
            .addInterceptor(authenticatedInterceptor)
            .addInterceptor(removeAcceptJsonInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .addInterceptor(instabugOkhttpInterceptor)
            .cache(Cache(context.cacheDir, 200L * 1024 * 1024))
            .followRedirects(true)
            .build()
        return Picasso.Builder(context)
            .downloader(OkHttp3Downloader(picassoClient))
            .build()
    }

    /**
     * When the schema version changes and no migration matches, fallbackToDestructiveMigration
     * drops and recreates the tables. Stored passes are then lost, but opening the database does
     * not fail.
     */
    @Provides
    @Singleton
    fun provideMobileIdPassDatabase(@ApplicationContext context: Context): MobileIdPassDatabase {
        return Room.databaseBuilder(
            context.applicationContext,
            MobileIdPassDatabase::class.java,
            "mobile_id_pass_database",
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun providesMobileIdPassDao(db: MobileIdPassDatabase): MobileIdPassDao = db.mobileIdPassDao()
}
