/*
 * Base job service that turns scheduled job requests into geofence operations carried out by
 * subclasses. onStartJob posts a runnable to the main looper. The runnable checks location
 * permission and location services, reads the request code from the job extras, dispatches to
 * start, stop or add, and then finishes the job without rescheduling. addGeoFence keeps a cached
 * list of fence records, newest first, under the key geo_fences. It caps that list at
 * GEO_FENCES_LIMIT by evicting from the tail and passing the evicted ids to removeGeoFences before
 * restarting the watch. init runs once from onCreate, after ProxySDK.init.
 */
package co.rallaro.sdk.services;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.GeoFenceInfo;

import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class BaseGeoFencesService extends JobService {

    /**
     * Maximum number of entries kept in the cached geofence list by addGeoFence.
     */
    protected static final int GEO_FENCES_LIMIT = 100;

    public static final String EXTRA_GEO_FENCE_JOB_REQUEST = "co.rallaro.sdk.services.GEO_FENCE_JOB_REQUEST";
    public static final String EXTRA_GEO_FENCE_ID = "co.rallaro.sdk.services.GEO_FENCE_ID";

    /**
     * Request codes read from EXTRA_GEO_FENCE_JOB_REQUEST in the job extras and dispatched by
     * StartCommandRunnable.
     */
    public static final int EXTRA_START_GEO_FENCE_WATCH = 1;
    public static final int EXTRA_STOP_GEO_FENCE_WATCH = 2;
    public static final int EXTRA_ADD_GEO_FENCE_WATCH = 3;


    @Override
    public void onCreate() {
        Timber.i("GeoFencesService created");
        super.onCreate();
        ProxySDK.init(this);
        init();
    }

    @Override
    public boolean onStartJob(final JobParameters params) {
        Timber.i("Starting job (id=%s, deadlineExpired=%b)", params.getJobId(), params.isOverrideDeadlineExpired());
        try {
            // The work runs later on the main thread. Returning true tells JobScheduler the job is
            // still running, so the runnable's jobFinished call is what ends it. If posting
            // throws, the job is ended here instead.
            new Handler(Looper.getMainLooper()).post(new BaseGeoFencesService.StartCommandRunnable(params));
        } catch (Exception e) {
            Timber.e(new Exception(e), "Exception while starting job: %s", e.toString());
            jobFinished(params, false);
        }

        return true;
    }

    /**
     * On API 28 and later, LocationManager is asked, and a missing manager counts as disabled.
     * Older versions read the secure LOCATION_MODE setting, which defaults to off when absent.
     */
    protected Boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            return ((locationManager != null) && locationManager.isLocationEnabled());
        } else {
            int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);

            return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        }
    }

    protected boolean hasLocationPermissions() {
        // Fine location is always required. Background location is also required on Android 10 (Q)
        // and later; below Q the second clause short-circuits to true.
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onDestroy() {
        Timber.i("GeoFencesService destroyed");
        super.onDestroy();
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not retried.
        return false;
    }


    public abstract void startGeoFencesWatch();
    public abstract void addGeoFenceWatch(String geoFenceId);
    public abstract void removeGeoFences(List<String> geoFencesToExclude);
    public abstract void init();

    /**
     * Holds the job parameters so that run can finish the same job once the dispatched work has
     * returned.
     */
    private class StartCommandRunnable implements Runnable {
        private JobParameters params;

        StartCommandRunnable(JobParameters params) {
            this.params = params;
        }

        @Override
        public void run() {
            // Requests are ignored, but still finished, when permission or location is missing.
            // The start and stop branches repeat the same check; the add branch relies on this
            // outer one.
            if (hasLocationPermissions() && isLocationEnabled()) {
                PersistableBundle extras = params.getExtras();
                // getInt returns 0 for a missing key, which matches no case, so such a job just
                // finishes.
                int receivedJobRequest = extras.getInt(EXTRA_GEO_FENCE_JOB_REQUEST);
                Timber.i("Received GeoFence job request %d", receivedJobRequest);
                switch (receivedJobRequest) {
                    case EXTRA_START_GEO_FENCE_WATCH:
                        Timber.i("Start geoFences watch");
                        if (hasLocationPermissions() && isLocationEnabled()) {
                            startGeoFencesWatch();
                        } else {
                            Timber.w("Permission %s not granted", Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                        break;
                    case EXTRA_STOP_GEO_FENCE_WATCH:
                        if (hasLocationPermissions() && isLocationEnabled()) {
                            // Stop passes null as the list argument, whereas addGeoFence passes a
                            // concrete list of evicted ids.
                            removeGeoFences(null);
                        } else {
                            Timber.w("Permission %s not granted", Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                        break;
                    case EXTRA_ADD_GEO_FENCE_WATCH:
                        // The id is null if the extra was not set; it is handed to the subclass
                        // unchecked.
                        String geoFenceId = extras.getString(EXTRA_GEO_FENCE_ID);
                        addGeoFenceWatch(geoFenceId);
                        break;
                }
            } else {
                Timber.w("Permission %s not granted", Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Reached on every path through run that returns normally, so each posted job is
            // finished once with no reschedule.
            jobFinished(params, false);
        }
    }

    /**
     * Adds a fence at the given location to the cached list and restarts the watch. Nothing
     * happens without permission, enabled location, a cache and a location. An id already in the
     * list is skipped, and the watch is not restarted.
     */
    protected void addGeoFence(String geoFenceId, Location location) {
        if (hasLocationPermissions() && isLocationEnabled()) {
            DualCache<List<GeoFenceInfo>> geoFencesCache = ProxySDK.getComponent().geoFencesCache();
            if (geoFencesCache != null) {
                if (location != null) {
                    GeoFenceInfo geoFenceInfo = new GeoFenceInfo(
                        geoFenceId,
                        location.getLatitude(),
                        location.getLongitude()
                    );

                    Timber.i("Fetching current geoFences list from cache");
                    List<GeoFenceInfo> geoFencesFromCache = geoFencesCache.get("geo_fences");
                    if (geoFencesFromCache != null) {
                        Timber.i("GeoFences list from cache is not empty");
                        boolean geoFenceAlreadyInCache = false;
                        for (GeoFenceInfo item : geoFencesFromCache) {
                            // The duplicate check uses the id only, so a repeated id reported at
                            // new coordinates keeps its old entry.
                            if (item.id.equals(geoFenceId)) {
                                Timber.i("New geoFence already in cache list, skipping");
                                geoFenceAlreadyInCache = true;
                                break;
                            }
                        }

                        if (!geoFenceAlreadyInCache) {
                            Timber.i("New geoFence not in cache list");
                            int geoFencesFromCacheSize = geoFencesFromCache.size();
                            if (geoFencesFromCacheSize >= GEO_FENCES_LIMIT) {
                                // extraGeoFencesCount + 1 entries are evicted so that the list
                                // holds GEO_FENCES_LIMIT after the insert. Example: size 100 gives
                                // extra 0, the loop runs once to leave 99, and the add brings it
                                // to 100. Size 102 gives extra 2, three are removed down to 99,
                                // then 100.
                                int extraGeoFencesCount = geoFencesFromCacheSize - GEO_FENCES_LIMIT;
                                Timber.i(
                                    "Limit reached (%d), removing %d geoFence(s) to allow a new one",
                                    GEO_FENCES_LIMIT,
                                    extraGeoFencesCount + 1);

                                List<String> geoFencesToRemove = new ArrayList<>();
                                while (extraGeoFencesCount > -1) {
                                    // Evicts from the tail, which holds the oldest entries,
                                    // because new fences are inserted at index 0.
                                    GeoFenceInfo geoFenceFromCache = geoFencesFromCache.get(geoFencesFromCache.size() - 1);
                                    geoFencesToRemove.add(geoFenceFromCache.id);
                                    geoFencesFromCache.remove(geoFenceFromCache);
                                    extraGeoFencesCount--;
                                }

                                Timber.i("now size %d", geoFencesFromCache.size());
                                // The subclass receives the evicted ids before the updated list is
                                // written back to the cache.
                                removeGeoFences(geoFencesToRemove);
                            }

                            Timber.i("adding new geoFence, saving to cache");
                            ProxySDK.getComponent()
                                .answersUtil()
                                .logAddGeoFence(geoFenceInfo.id, geoFenceInfo.lat, geoFenceInfo.lon);
                            geoFencesFromCache.add(0, geoFenceInfo);
                            // Writing the list back under the same key is what persists the
                            // eviction and the insert.
                            geoFencesCache.put("geo_fences", geoFencesFromCache);
                            // The watch is restarted only when the list has actually changed.
                            startGeoFencesWatch();
                        }
                    } else {
                        Timber.i("GeoFences list from cache is empty, adding new geoFence, saving to cache");
                        ProxySDK.getComponent()
                            .answersUtil()
                            .logAddGeoFence(geoFenceInfo.id, geoFenceInfo.lat, geoFenceInfo.lon);
                        // A null result means no list is cached yet, so a new single-entry list is
                        // created.
                        List<GeoFenceInfo> geoFenceInfoList = new ArrayList<>();
                        geoFenceInfoList.add(geoFenceInfo);
                        geoFencesCache.put("geo_fences", geoFenceInfoList);
                        startGeoFencesWatch();
                    }

                } else {
                    Timber.w("Unable to fetch current location, abort adding geoFence.");
                }
            } else {
                Timber.w("GeoFencesCache is null");
            }
        } else {
            Timber.w("Permission %s not granted", Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Returns the cached list, or null when nothing is cached or the read throws. A null cache
     * from the component also ends up in the catch, as a NullPointerException, so callers must
     * handle null.
     */
    protected List<GeoFenceInfo> fetchFencesFromCache() {
        Timber.i("Fetch geoFences list from cache");
        DualCache<List<GeoFenceInfo>> geoFencesCache = ProxySDK.getComponent().geoFencesCache();
        List<GeoFenceInfo> geoFencesFromCache = null;
        try {
            geoFencesFromCache = geoFencesCache.get("geo_fences");
            Timber.i("%d geoFences fetched from cache", geoFencesFromCache != null ? geoFencesFromCache.size() : 0);
        } catch (Exception e) {
            Timber.e(new Exception(e), "Failed: %s", e.getMessage());
        }

        return geoFencesFromCache;
    }

}
