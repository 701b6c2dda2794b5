package co.rallaro.sdk.dimodules

/**
 * The SDK side names the module that stands in common/network/di.
 */
typealias SdkNetworkDependenciesModule = co.rallaro.common.network.di.SdkNetworkDependenciesModule
