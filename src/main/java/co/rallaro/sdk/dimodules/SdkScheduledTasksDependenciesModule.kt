/*
 * Hands two instances passed to the module's constructor to a Dagger graph, so the graph provides
 * them exactly as given rather than building its own.
 */
package co.rallaro.sdk.dimodules

import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarter
import co.rallaro.sdk.tasks.presence.PresencePrefetcher

import dagger.Module
import dagger.Provides

@Module
internal class SdkScheduledTasksDependenciesModule(
    private val advertiserReStarter: AdvertiserReStarter,
    private val presencePrefetcher: PresencePrefetcher
) {

    @Provides
    fun provideAdvertiserReStarter(): AdvertiserReStarter = advertiserReStarter

    @Provides
    fun providePresencePrefetcher(): PresencePrefetcher = presencePrefetcher
}
