package co.rallaro.util.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Reads, each time it is asked, the location permission the app holds and whether the device's
 * location switch is on.
 */
class LocationStatusProvider @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun getCurrentLocationStatus(): LocationStatus {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return LocationStatus(
            locationPermission = currentPermission(),
            locationEnabled = LocationManagerCompat.isLocationEnabled(locationManager)
        )
    }

    /** Before Android 10 fine location also covers the background. */
    private fun currentPermission(): LocationPermission = when {
        !isGranted(Manifest.permission.ACCESS_FINE_LOCATION) -> LocationPermission.DENY
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> LocationPermission.BACKGROUND
        isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) -> LocationPermission.BACKGROUND
        else -> LocationPermission.FINE
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
