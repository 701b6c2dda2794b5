package co.rallaro.pxfeatureflags.di;

import dagger.Module;

/** @see FeatureFlagConfigModule.BindsModule */
@Module(
  includes = FeatureFlagConfigModule.BindsModule.class
)
public final class HiltWrapper_FeatureFlagConfigModule_BindsModule {
}
