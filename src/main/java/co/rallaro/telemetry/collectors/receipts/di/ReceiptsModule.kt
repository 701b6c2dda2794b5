/*
 * Dagger module that wires the receipts upload path: it builds one Retrofit-backed ReceiptsApi per
 * component and wraps it in ReceiptsNetwork and then PostReceiptUseCase. The base OkHttpClient and
 * the AuthenticatedInterceptor come from the two included modules.
 */
package co.rallaro.telemetry.collectors.receipts.di

import co.rallaro.common.network.ApiBaseUrl
import co.rallaro.common.network.di.CommonNetworkModule
import co.rallaro.common.network.interceptors.AuthenticatedInterceptor
import co.rallaro.sdk.dimodules.SdkNetworkDependenciesModule
import co.rallaro.telemetry.collectors.receipts.PostReceiptUseCase
import co.rallaro.telemetry.collectors.receipts.network.ReceiptsApi
import co.rallaro.telemetry.collectors.receipts.network.ReceiptsNetwork
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module(
    includes = [
        CommonNetworkModule::class,
        SdkNetworkDependenciesModule::class,
    ],
)
class ReceiptsModule {
    /**
     * Unscoped, so every injection gets a new use case, but all of them share the singleton
     * ReceiptsApi.
     */
    @Provides
    fun providePostReceiptUseCase(receiptsApi: ReceiptsApi): PostReceiptUseCase =
        PostReceiptUseCase(ReceiptsNetwork(receiptsApi))

    @Singleton
    @Provides
    fun provideReceiptsApi(
        okHttpClient: OkHttpClient,
        authenticatedInterceptor: AuthenticatedInterceptor
    ): ReceiptsApi {
        // The explicit Date adapter encodes dates as RFC 3339 strings; KotlinJsonAdapterFactory is
        // added last so explicitly registered adapters are tried before it.
        val moshi =
            Moshi.Builder()
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .addLast(KotlinJsonAdapterFactory())
                .build()

        // newBuilder() derives a separate client that adds the auth interceptor only for this API,
        // leaving the injected shared client unchanged.
        return Retrofit.Builder()
            .client(okHttpClient.newBuilder().addInterceptor(authenticatedInterceptor).build())
            .baseUrl(ApiBaseUrl.orDefault("https://api.receipts.example/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(ReceiptsApi::class.java)
    }
}
