/*
 * Reports express mode as on only when the stored location permission is the background grant, and
 * any other permission value yields false.
 */
package co.rallaro.settings

import co.rallaro.core.appconfig.AppConfigRepository
import co.rallaro.util.location.LocationPermission

import javax.inject.Inject

class CheckExpressModeUseCase @Inject constructor(
    private val appConfigRepository: AppConfigRepository
) {
    operator fun invoke(): Boolean {
        return appConfigRepository.getCurrentLocationPermissionGranted() is LocationPermission.BACKGROUND
    }
}
