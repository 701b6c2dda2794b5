/*
 * Empty Dagger module whose only job is to include CommonModule.BindsModule.
 */
package co.rallaro.common.di;

import dagger.Module;

@Module(
    includes = CommonModule.BindsModule.class
)
public final class HiltWrapper_CommonModule_BindsModule {
}
