/*
 * Gathers the SDK's shared services for one Context. The settings, event helper, analytics helper
 * and advertiser guard are built in the constructor. The Bluetooth client and the geofence disk
 * cache are built only on first request, inside synchronized getters, so every caller gets the
 * same instance. The two list settings are stored as single comma-separated strings and parsed
 * again on every read.
 */
package co.rallaro.sdk;

import android.content.Context;

import co.rallaro.sdk.api.GeoFenceInfo;
import co.rallaro.sdk.api.SdkJson;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.services.BleAdvertiserGuardManager;
import co.rallaro.sdk.settings.Setting;
import co.rallaro.sdk.util.AnswersUtil;
import co.rallaro.sdk.util.OAuthTokenStore;
import co.rallaro.sdk.util.ProxyEventUtil;
import co.rallaro.sdk.util.SharedPreferencesUtil;

import com.polidea.rxandroidble2.RxBleClient;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's shared objects, made once by ProxySDK.init: token store, settings, notifications,
 * analytics, geofence cache and the Bluetooth client.
 */
public class SdkComponent {
    /**
     * Names the geofence store given to the dualcache builder, together with the cache version
     * below.
     */
    private static final String GEO_FENCES_CACHE = "geo_fences_cache";
    private static final int CACHE_VERSION = 1;
    /**
     * Disk budget for the geofence cache: 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int GEO_FENCES_DISK_BYTES = 1024 * 1024;

    private final Context context;
    private final OAuthTokenStore tokenStore;
    private final Setting<Boolean> signalEnabledSetting;
    private final Setting<Boolean> fileLogUploadingEnabledSetting;
    private final Setting<String> fileLogUploadingDomainsSetting;
    private final Setting<String> fileLogUploadingUsersSetting;
    private final ProxyEventUtil proxyEventUtil;
    private final AnswersUtil answersUtil = new AnswersUtil();
    private final BleAdvertiserGuardManager advertiserGuardManager;
    /**
     * Stays null until rxBleClient() first runs; it is read and written only under this object's
     * lock.
     */
    private RxBleClient rxBleClient;
    /**
     * Stays null until geoFencesCache() first runs; it is guarded by the same lock as rxBleClient.
     */
    private DualCache<List<GeoFenceInfo>> geoFencesCache;

    SdkComponent(Context context, OAuthTokenStore tokenStore) {
        this.context = context;
        this.tokenStore = tokenStore;
        // All four settings share this one preferences file and are told apart by their key
        // strings.
        android.content.SharedPreferences prefs = SharedPreferencesUtil.getSharedPreferences(context);
        this.signalEnabledSetting = new Setting<>(prefs, "co.rallaro.sdk.SIGNAL_ENABLED", false);
        this.fileLogUploadingEnabledSetting = new Setting<>(prefs, "co.rallaro.sdk.FILE_LOG_UPLOADING_ENABLED", false);
        // Comma-separated lists.
        this.fileLogUploadingDomainsSetting = new Setting<>(prefs, "co.rallaro.sdk.FILE_LOG_UPLOADING_DOMAINS", "");
        this.fileLogUploadingUsersSetting = new Setting<>(prefs, "co.rallaro.sdk.FILE_LOG_UPLOADING_USERS", "");
        this.proxyEventUtil = new ProxyEventUtil(context);
        this.advertiserGuardManager = new BleAdvertiserGuardManager(context);
    }

    /** Where the interceptors and callers read the current token from. */
    public OAuthTokenStore oAuthResolver() {
        return tokenStore;
    }

    /** The signed-in user's id, or null when nobody is signed in. */
    public String userId() {
        // loadToken can return null, so the token is checked first and then its user, before the
        // id is read.
        Token token = tokenStore.loadToken();
        return token != null && token.user != null ? token.user.id : null;
    }

    public Setting<Boolean> signalEnabledSetting() {
        return signalEnabledSetting;
    }

    public Setting<Boolean> fileLogUploadingEnabledSetting() {
        return fileLogUploadingEnabledSetting;
    }

    /**
     * Each call parses the stored text into a new list, so changing the returned list does not
     * change the setting.
     */
    public List<String> fileLogUploadingDomainsSetting() {
        return split(fileLogUploadingDomainsSetting.get());
    }

    public List<String> fileLogUploadingUsersSetting() {
        return split(fileLogUploadingUsersSetting.get());
    }

    public ProxyEventUtil proxyEventUtil() {
        return proxyEventUtil;
    }

    public AnswersUtil answersUtil() {
        return answersUtil;
    }

    public BleAdvertiserGuardManager advertiserGuardManager() {
        return advertiserGuardManager;
    }

    /**
     * Synchronized so that two threads arriving together cannot each create a client.
     */
    public synchronized RxBleClient rxBleClient() {
        if (rxBleClient == null) {
            rxBleClient = RxBleClient.create(context);
        }
        return rxBleClient;
    }

    /** The geofences being watched, kept on disk as JSON. */
    public synchronized DualCache<List<GeoFenceInfo>> geoFencesCache() {
        if (geoFencesCache == null) {
            // Uses the shared SDK Moshi so geofences follow the same JSON rules as the other
            // backend types. The parameterized type is needed because List<GeoFenceInfo> loses its
            // element type at runtime.
            JsonAdapter<List<GeoFenceInfo>> adapter = SdkJson.moshi()
                    .adapter(Types.newParameterizedType(List.class, GeoFenceInfo.class));
            CacheSerializer<List<GeoFenceInfo>> serializer = new CacheSerializer<List<GeoFenceInfo>>() {
                @Override
                public List<GeoFenceInfo> fromString(String data) {
                    // An IOException while parsing returns null, so an unreadable entry comes back
                    // empty instead of throwing out of the cache read.
                    try {
                        return adapter.fromJson(data);
                    } catch (IOException e) {
                        return null;
                    }
                }

                @Override
                public String toString(List<GeoFenceInfo> object) {
                    return adapter.toJson(object);
                }
            };
            // noRam() means there is no memory layer, so every read goes to disk and runs through
            // the serializer.
            geoFencesCache = new Builder<List<GeoFenceInfo>>(GEO_FENCES_CACHE, CACHE_VERSION)
                    .noRam()
                    .useSerializerInDisk(GEO_FENCES_DISK_BYTES, true, serializer, context)
                    .build();
        }
        return geoFencesCache;
    }

    /**
     * Trims each comma-separated piece and drops blank ones: " a, ,b," gives [a, b], and null or
     * "" gives an empty list.
     */
    private static List<String> split(String list) {
        List<String> items = new ArrayList<>();
        if (list != null) {
            for (String item : Arrays.asList(list.split(","))) {
                if (!item.trim().isEmpty()) items.add(item.trim());
            }
        }
        return items;
    }
}
