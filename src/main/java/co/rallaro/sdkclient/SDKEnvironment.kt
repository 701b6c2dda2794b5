/*
 * Public environment choice mapped one-to-one onto the SDK's environment enum, with PRODUCTION
 * becoming PROD.
 */
package co.rallaro.sdkclient

import co.rallaro.sdk.ProxySDKEnv

enum class SDKEnvironment {
    PRODUCTION,
    STAGING
}

fun SDKEnvironment.toProxySDKEnvironment(): ProxySDKEnv {
    return when (this) {
        SDKEnvironment.PRODUCTION -> ProxySDKEnv.PROD
        SDKEnvironment.STAGING -> ProxySDKEnv.STAGING
    }
}
