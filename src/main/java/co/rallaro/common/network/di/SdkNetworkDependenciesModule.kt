/*
 * Dagger module that exposes the UserAgentBuilder and OauthTokenProvider given to its constructor,
 * so the graph returns those same instances rather than creating new ones.
 */
package co.rallaro.common.network.di

import co.rallaro.common.network.OauthTokenProvider
import co.rallaro.common.network.UserAgentBuilder

import dagger.Module
import dagger.Provides

@Module
class SdkNetworkDependenciesModule(
    private val userAgentBuilder: UserAgentBuilder,
    private val oauthTokenProvider: OauthTokenProvider
) {

    @Provides
    fun provideUserAgentBuilder(): UserAgentBuilder {
        return userAgentBuilder
    }

    @Provides
    fun provideOauthTokenProvider(): OauthTokenProvider {
        return oauthTokenProvider
    }
}
