/*
 * Lazily builds one Radar through the Dagger component on first request, then returns that cached
 * instance.
 */
package co.rallaro.radar

import co.rallaro.radar.di.DaggerRadarComponent
import co.rallaro.radar.model.Radar

object RadarProvider {

    private var radarInstance: Radar? = null

    fun getInstance(): Radar = radarInstance ?: run {
        val radar = DaggerRadarComponent.create().radar
        radarInstance = radar
        radar
    }
}
