/*
 * Dagger component built only from SdkScheduledTasksDependenciesModule, so its two accessors
 * return exactly the instances that module was constructed with.
 */
package co.rallaro.sdk.tasks.di

import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule
import co.rallaro.sdk.tasks.advertiserguard.AdvertiserReStarter
import co.rallaro.sdk.tasks.presence.PresencePrefetcher

import dagger.Component

@Component(
    modules = [
        SdkScheduledTasksDependenciesModule::class
    ]
)
internal interface SdkScheduledTasksWorkComponent {

    fun advertiserReStarter(): AdvertiserReStarter

    fun presencePrefetch(): PresencePrefetcher
}
