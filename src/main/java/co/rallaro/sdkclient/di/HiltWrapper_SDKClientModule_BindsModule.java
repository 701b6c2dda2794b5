/*
 * Dagger module whose only content is its include of SDKClientModule.BindsModule.
 */
package co.rallaro.sdkclient.di;

@dagger.Module(includes = SDKClientModule.BindsModule.class)
public final class HiltWrapper_SDKClientModule_BindsModule {
}
