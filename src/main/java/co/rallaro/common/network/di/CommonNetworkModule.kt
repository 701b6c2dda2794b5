package co.rallaro.common.network.di

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * The shared OkHttp client. Each API module derives its own client from it with newBuilder(), so
 * they share one connection pool and dispatcher.
 */
@Module
class CommonNetworkModule {

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()
}
