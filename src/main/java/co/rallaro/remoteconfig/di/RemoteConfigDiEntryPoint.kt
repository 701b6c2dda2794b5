/*
 * Interface through which the shared remote-config repository is obtained from the dependency
 * graph.
 */
package co.rallaro.remoteconfig.di

import co.rallaro.remoteconfig.core.RemoteConfigRepository

internal interface RemoteConfigDiEntryPoint {

    /** Returns the repository singleton. */
    fun repository(): RemoteConfigRepository
}
