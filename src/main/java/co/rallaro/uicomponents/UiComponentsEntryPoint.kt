/*
 * Lets code that Hilt does not inject fetch the avatar loader and date formatters from the
 * singleton component.
 */
package co.rallaro.uicomponents

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface UiComponentsEntryPoint {

    fun avatarLoader(): AvatarLoader

    fun dateFormatters(): DateFormatters
}
