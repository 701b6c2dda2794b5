/*
 * Checks the prerequisites for signalling in a fixed order: auth, location services, fine-location
 * permission, then Bluetooth. It returns the first status that fails. Only when every check passes
 * can it record that signalling is on for the user.
 */
package co.rallaro.core.user

import co.rallaro.core.CommStateProvider
import co.rallaro.core.appconfig.AppConfigDatasource
import javax.inject.Inject
import timber.log.Timber

class EnableSignalUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val appConfigDatasource: AppConfigDatasource,
    private val commStateProvider: CommStateProvider
) {
    /**
     * One case for each failed check, plus Enabled when all of them pass.
     */
    sealed class SignalEnabledStatus {
        object NoAuth : SignalEnabledStatus()
        object LocationDisabled : SignalEnabledStatus()
        object NoLocationPermissions : SignalEnabledStatus()
        object BluetoothOff : SignalEnabledStatus()
        object Enabled : SignalEnabledStatus()
    }

    suspend operator fun invoke(
        updateStatusIfSuccessful: Boolean
    ): SignalEnabledStatus {
        if (!userRepository.isUserAuthed()) {
            Timber.d("EnableSignalUseCase User is not authed")
            return SignalEnabledStatus.NoAuth
        }
        if (!appConfigDatasource.isLocationEnabled()) {
            Timber.d("EnableSignalUseCase Location is not enabled")
            return SignalEnabledStatus.LocationDisabled
        }
        if (!appConfigDatasource.isFineLocationEnabled()) {
            Timber.d("EnableSignalUseCase Location permissions not granted")
            return SignalEnabledStatus.NoLocationPermissions
        }
        if (!commStateProvider.isBluetoothEnabled()) {
            Timber.d("EnableSignalUseCase Bluetooth not enabled")
            return SignalEnabledStatus.BluetoothOff
        }
        // When false, the call is a dry run that reports readiness without changing the stored
        // flag.
        if (updateStatusIfSuccessful) {
            userRepository.setUserSignalEnabled(true)
        }
        return SignalEnabledStatus.Enabled
    }
}
