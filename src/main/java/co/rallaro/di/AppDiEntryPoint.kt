package co.rallaro.di

import co.rallaro.core.RefreshAppDataUseCase
import co.rallaro.signout.ForcedSignOutUseCase

/**
 * Accessor for RefreshAppDataUseCase and ForcedSignOutUseCase from the dependency graph.
 */
interface AppDiEntryPoint {
    fun refreshAppDataUseCase(): RefreshAppDataUseCase

    fun forcedSignOutUseCase(): ForcedSignOutUseCase
}
