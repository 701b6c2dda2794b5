/*
 * Dagger module that wires passes networking, caching and the repository: a singleton Retrofit
 * PassesApi over a client derived from the injected OkHttpClient, a singleton Room database whose
 * DAO is fetched on each injection, and a singleton binding of PassesRepositoryImpl as
 * PassesRepository.
 */
package co.rallaro.passes.di

import android.content.Context
import androidx.room.Room
import co.rallaro.common.di.CommonModule
import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.interceptors.SoftAuthenticatedInterceptor
import co.rallaro.passes.core.PassesRepository
import co.rallaro.passes.data.PassesRepositoryImpl
import co.rallaro.passes.data.cache.PassesCache
import co.rallaro.passes.data.cache.PassesDao
import co.rallaro.passes.data.network.retrofit.PassContentJsonAdapterFactory
import co.rallaro.passes.data.network.retrofit.PassesApi
import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(includes = [CommonModule::class])
object PassesModule {
    // The @JvmName give the internal providers the names the checked-in factories call.

    private val instabugOkhttpInterceptor = InstabugOkhttpInterceptor()

    @Provides
    @Singleton
    @JvmName("providePassesApi\$PxPasses_productionWorldRelease")
    internal fun providePassesApi(
        okHttpClient: OkHttpClient,
        softAuthenticatedInterceptor: SoftAuthenticatedInterceptor
    ): PassesApi {
        // Entries added with add are consulted before the reflective KotlinJsonAdapterFactory
        // placed by addLast, so Date fields use RFC 3339 and pass content uses its own factory
        // instead of reflection.
        val moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .add(PassContentJsonAdapterFactory())
            .addLast(KotlinJsonAdapterFactory())
            .build()

        return Retrofit.Builder()
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(softAuthenticatedInterceptor)
                    .addInterceptor(instabugOkhttpInterceptor)
                    .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                    .build()
            )
            .baseUrl(ApiBaseUrl.orDefault("https://api.vendor.example/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(PassesApi::class.java)
    }

    @Provides
    @Singleton
    @JvmName("providePassesCache\$PxPasses_productionWorldRelease")
    internal fun providePassesCache(
        @ApplicationContext context: Context
    ): PassesCache =
        Room.databaseBuilder(context, PassesCache::class.java, "PxPassesCache")
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    @JvmName("providePassesDao\$PxPasses_productionWorldRelease")
    internal fun providePassesDao(db: PassesCache): PassesDao = db.getPassesDao()

    @Module
    interface BindsModule {
        @Binds
        @Singleton
        fun bindRepository(repositoryImpl: PassesRepositoryImpl): PassesRepository
    }
}
