/*
 * Wires the common services into Dagger: UriParser comes from a provider method, and the included
 * BindsModule binds each interface to its injectable implementation.
 */
package co.rallaro.common.di

import co.rallaro.common.core.DateParser
import co.rallaro.common.core.DateParserImpl
import co.rallaro.common.core.DispatcherProvider
import co.rallaro.common.core.DispatcherProviderImp
import co.rallaro.common.core.LocalAuthenticationProvider
import co.rallaro.common.core.LocalAuthenticationProviderImpl
import co.rallaro.common.haptic.HapticFeedback
import co.rallaro.common.haptic.HapticFeedbackImpl
import co.rallaro.common.ui.UriParser
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module(includes = [CommonModule.BindsModule::class])
class CommonModule {

    /**
     * Unscoped, so each injection builds a new UriParser.
     */
    @Provides
    fun providesUriParser() = UriParser()

    @Module
    interface BindsModule {
        @Binds
        fun bindDateParser(dateParserImpl: DateParserImpl): DateParser

        @Binds
        fun bindHapticFeedback(implementation: HapticFeedbackImpl): HapticFeedback

        // Singleton scoped, so the component shares one dispatcher provider and one authentication
        // provider; the DateParser and HapticFeedback bindings are unscoped and may create new
        // instances.
        @Singleton
        @Binds
        fun bindDispatcherProvider(dispatcherProviderImp: DispatcherProviderImp):
            DispatcherProvider

        @Singleton
        @Binds
        fun bindLocalAuthenticationProvider(
            localAuthenticationProviderImpl: LocalAuthenticationProviderImpl
        ):
            LocalAuthenticationProvider
    }
}
