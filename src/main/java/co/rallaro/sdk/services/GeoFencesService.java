/*
 * Concrete job service whose four hooks are empty, so requests pass the base-class checks but
 * change no geofences.
 */
package co.rallaro.sdk.services;

import java.util.List;

public class GeoFencesService extends BaseGeoFencesService {


    @Override
    public void init() {

    }

    @Override
    public void startGeoFencesWatch() {

    }

    @Override
    public void addGeoFenceWatch(String geoFenceId) {

    }

    @Override
    public void removeGeoFences(List<String> geoFencesToExclude) {

    }

}
