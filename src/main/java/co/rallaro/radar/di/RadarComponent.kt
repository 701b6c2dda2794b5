/*
 * Dagger generates DaggerRadarComponent from this interface, whose radar property supplies
 * RadarProvider's Radar.
 */
package co.rallaro.radar.di

import co.rallaro.radar.model.Radar
import dagger.Component

@Component
interface RadarComponent {

    val radar: Radar
}
