/*
 * Exposes the singleton-scoped RefreshNightlyDataUseCase to code that cannot get it through Hilt
 * constructor or field injection.
 */
package co.rallaro.pass.health.di

import co.rallaro.pass.health.core.RefreshNightlyDataUseCase

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HealthEntryPoint {
    fun refreshNightlyDataUseCase(): RefreshNightlyDataUseCase
}
