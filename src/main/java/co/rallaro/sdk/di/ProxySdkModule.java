package co.rallaro.sdk.di;

import dagger.Module;

/**
 * The SDK's part of the app's graph. The SDK itself is the static ProxySDK façade, reached
 * through ProxySDKClient, so it adds no bindings of its own.
 */
@Module
public final class ProxySdkModule {
}
