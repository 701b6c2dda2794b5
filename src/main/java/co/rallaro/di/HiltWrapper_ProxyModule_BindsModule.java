/*
 * Adds no bindings of its own; it only includes ProxyModule.BindsModule.
 */
package co.rallaro.di;

import dagger.Module;

@Module(
    includes = ProxyModule.BindsModule.class
)
public final class HiltWrapper_ProxyModule_BindsModule {
}
