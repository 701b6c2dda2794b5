/*
 * Wraps PassesModule.BindsModule in a Dagger module by listing it in includes.
 */
package co.rallaro.passes.di;

@dagger.Module(
    includes = {
        PassesModule.BindsModule.class
    }
)
public final class HiltWrapper_PassesModule_BindsModule {
}
