/*
 * Registers the bindings declared in HealthModule.BindsModule as a module.
 */
package co.rallaro.pass.health.di;

@dagger.Module(
    includes = HealthModule.BindsModule.class
)
public final class HiltWrapper_HealthModule_BindsModule {
}
