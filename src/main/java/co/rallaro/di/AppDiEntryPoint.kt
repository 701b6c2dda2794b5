package co.rallaro.di

import co.rallaro.core.RefreshAppDataUseCase

/**
 * Accessor for RefreshAppDataUseCase from the dependency graph.
 */
interface AppDiEntryPoint {
    fun refreshAppDataUseCase(): RefreshAppDataUseCase
}
