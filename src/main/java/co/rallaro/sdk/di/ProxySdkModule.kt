package co.rallaro.sdk.di

import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder
import co.rallaro.sdk.ProxySDK
import co.rallaro.sdkclient.ProxySDKClient
import dagger.Module
import dagger.Provides

/**
 * What the app's network modules take from the SDK: its User-Agent and the signed-in user's tokens.
 */
@Module
object ProxySdkModule {

    @Provides
    fun provideUserAgentBuilder(): UserAgentBuilder = UserAgentBuilder { ProxySDK.getUserAgent() }

    @Provides
    fun provideOauthTokenProvider(proxySDKClient: ProxySDKClient): OauthTokenProvider =
        object : OauthTokenProvider {
            override val currentAccessToken: String?
                get() = proxySDKClient.getAccessToken()

            override fun refreshTokens(): Boolean = proxySDKClient.refreshTokens()
        }
}
