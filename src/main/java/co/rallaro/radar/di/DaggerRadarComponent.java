/*
 * Implements RadarComponent by returning a new Radar, built around a new RadarResultParser, on
 * every getRadar call. create() and builder().build() both produce a fresh component, and the
 * Builder carries no configuration.
 */
package co.rallaro.radar.di;

import co.rallaro.radar.model.Radar;
import co.rallaro.radar.model.RadarResultParser;

public final class DaggerRadarComponent implements RadarComponent {

    private final DaggerRadarComponent radarComponent = this;

    private DaggerRadarComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static RadarComponent create() {
        return new Builder().build();
    }

    @Override
    public Radar getRadar() {
        return new Radar(new RadarResultParser());
    }

    public static final class Builder {

        private Builder() {
        }

        public RadarComponent build() {
            return new DaggerRadarComponent();
        }
    }
}
