package co.rallaro.remoteconfig.di;

/**
 * A module that includes {@link RemoteConfigModule.BindsModule}.
 */
@dagger.Module(
    includes = {
        RemoteConfigModule.BindsModule.class
    }
)
public final class HiltWrapper_RemoteConfigModule_BindsModule {
}
