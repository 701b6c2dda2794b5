/*
 * Registers Dagger bindings so that requests for the settings and BLE interfaces are satisfied by
 * their concrete implementations; installing the outer module also pulls in the nested bindings
 * module.
 */
package co.rallaro.sdkclient.di

import co.rallaro.sdkclient.ble.Ble
import co.rallaro.sdkclient.ble.BleImpl
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiser
import co.rallaro.sdkclient.ble.advertiser.BleAdvertiserImpl
import co.rallaro.sdkclient.ble.scanner.BleScanner
import co.rallaro.sdkclient.ble.scanner.BleScannerImpl
import co.rallaro.sdkclient.settings.Settings
import co.rallaro.sdkclient.settings.SettingsImpl
import dagger.Binds
import dagger.Module

@Module(includes = [SDKClientModule.BindsModule::class])
class SDKClientModule {
    @Module
    interface BindsModule {

        @Binds
        fun bindSettings(sdkSettingsImpl: SettingsImpl): Settings

        @Binds
        fun bindBle(bleImpl: BleImpl): Ble

        @Binds
        fun bindBleAdvertiser(bleAdvertiserImpl: BleAdvertiserImpl): BleAdvertiser

        @Binds
        fun bindBleScanner(bleScannerImpl: BleScannerImpl): BleScanner

    }
}
