/*
 * Holds the two SDK dependency modules in a process-wide singleton, and build must run before
 * either property is read, since reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
package co.rallaro.sdkdi

import co.rallaro.sdk.dimodules.SdkNetworkDependenciesModule
import co.rallaro.sdk.dimodules.SdkScheduledTasksDependenciesModule

internal object SdkDiComponent {
    lateinit var sdkNetworkDependenciesModule: SdkNetworkDependenciesModule
    lateinit var sdkScheduledTasksDependenciesModule: SdkScheduledTasksDependenciesModule

    /**
     * Calling build again replaces both modules.
     */
    fun build(sdkNetworkDependenciesModule: SdkNetworkDependenciesModule,
              sdkScheduledTasksDependenciesModule: SdkScheduledTasksDependenciesModule) {
        this.sdkNetworkDependenciesModule = sdkNetworkDependenciesModule
        this.sdkScheduledTasksDependenciesModule = sdkScheduledTasksDependenciesModule
    }
}
