/*
 * Static entry point of the SDK, held in static fields that start() rebuilds. init sets up the
 * token store, logging, the Retrofit APIs, the SdkComponent, the presence manager and the phone
 * advertiser, either from a given configuration or from the one saved in CONFIG_PREFERENCES. Most
 * other calls read those fields and expect init to have run. Server calls pass through callback(),
 * which turns Retrofit's outcome into ApiCallback's onSuccess or onFailure, and several calls
 * update the cached user, cards, timeline or token before the caller hears. The Bluetooth calls
 * start the scanner and advertiser services, and reader changes made on the backend report through
 * statusCallback to the admin scanner listener.
 */
package co.rallaro.sdk;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.widget.ImageView;

import co.rallaro.sdk.api.AuxApi;
import co.rallaro.sdk.api.Card;
import co.rallaro.sdk.api.ColorTest;
import co.rallaro.sdk.api.Fixture;
import co.rallaro.sdk.api.HistoryEntry;
import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.Org;
import co.rallaro.sdk.api.OrgsResponse;
import co.rallaro.sdk.api.ProxyAlert;
import co.rallaro.sdk.api.PresencesResponse;
import co.rallaro.sdk.api.ProxyEvent;
import co.rallaro.sdk.api.SdkApi;
import co.rallaro.sdk.api.SdkAuthApi;
import co.rallaro.sdk.api.SdkJson;
import co.rallaro.sdk.api.SelfReportSurvey;
import co.rallaro.sdk.api.SelfReportSurveyResponses;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.api.Trace;
import co.rallaro.sdk.api.User;
import co.rallaro.sdk.api.VaccineTestResult;
import co.rallaro.sdk.api.cards.CardsResponse;
import co.rallaro.sdk.api.http.ApiCallback;
import co.rallaro.sdk.api.http.AuthenticatedInterceptor;
import co.rallaro.sdk.api.CardCallback;
import co.rallaro.sdk.api.http.CreateOrgCallback;
import co.rallaro.sdk.api.http.FixtureCallback;
import co.rallaro.sdk.api.http.OAuthException;
import co.rallaro.sdk.api.http.OrgCallback;
import co.rallaro.sdk.api.http.OrgsCallback;
import co.rallaro.sdk.api.http.PhotoCallback;
import co.rallaro.sdk.api.http.PicassoCallback;
import co.rallaro.sdk.api.http.RangeCallback;
import co.rallaro.sdk.api.http.RequestTokenForCodeCallback;
import co.rallaro.sdk.api.http.RequestVerificationCallback;
import co.rallaro.sdk.api.http.RevokeTokenCallback;
import co.rallaro.sdk.api.http.SdkApiException;
import co.rallaro.sdk.api.http.TimelineCallback;
import co.rallaro.sdk.api.http.TraceCallback;
import co.rallaro.sdk.api.http.UnauthenticatedInterceptor;
import co.rallaro.sdk.api.http.UserCallback;
import co.rallaro.sdk.logging.FileLoggingTree;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.BleAdvertiserService;
import co.rallaro.sdk.services.BleAdvertiserServiceListener;
import co.rallaro.sdk.services.BleScannerService;
import co.rallaro.sdk.services.GeoFencesService;
import co.rallaro.sdk.services.PhoneAdvertiser;
import co.rallaro.sdk.services.PresenceManager;
import co.rallaro.sdk.services.BleScannerServiceListener;
import co.rallaro.sdk.services.NotificationInfo;
import co.rallaro.sdk.services.RxBleClientStateListener;
import co.rallaro.sdk.settings.Setting;
import co.rallaro.sdk.util.LocationSettingsRequestListener;
import co.rallaro.sdk.util.LocationSettingsResponseListener;
import co.rallaro.sdk.util.MarketAwareAnalyticsLogListener;
import co.rallaro.sdk.util.OAuthTokenStore;
import co.rallaro.sdk.util.ProxyEventListener;
import co.rallaro.sdk.util.SharedPreferencesUtil;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;
import timber.log.Timber;

/**
 * The SDK's façade. Its server side calls the SDK backend (sign-in by e-mail code, user, photos,
 * organisations, cards, timeline, health, readers) with the user's OAuth token, kept in the
 * OAuthTokenStore and refreshed once on a 401 by AuthenticatedInterceptor. Callbacks run on the
 * main thread. Its Bluetooth side (scanner, advertiser, reader commands) keeps the listeners it
 * is given and reports the server outcome of reader changes to the admin scanner listener.
 */
public final class ProxySDK {

    /** The phone's readiness for Bluetooth LE, named as RxAndroidBle names it. */
    public enum RxBleClientState {
        /**
         * observeRxBleClientState maps RxAndroidBle's states onto these constants with valueOf, so
         * each name must match that library's state name exactly.
         */
        BLUETOOTH_NOT_AVAILABLE,
        LOCATION_PERMISSION_NOT_GRANTED,
        BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED,
        READY
    }

    /**
     * Holds the configuration that init(Context, ProxySDKConfig) saves, so that init(Context) can
     * rebuild it without the app.
     */
    private static final String CONFIG_PREFERENCES = "co.rallaro.sdk.CONFIG";
    /**
     * Keys in the SDK's own shared preferences: the ids that installId makes once per install, and
     * the push app key.
     */
    private static final String KEY_DEVICE_ID = "co.rallaro.sdk.DEVICE_ID";
    private static final String KEY_ROAMING_ID = "co.rallaro.sdk.ROAMING_ID";
    private static final String KEY_PUSH_ID = "co.rallaro.sdk.PUSH_ID";
    /**
     * The status codes that statusCallback passes to the admin scanner listener.
     */
    private static final int STATUS_SUCCESS = 0;
    private static final int STATUS_FAILURE = 1;
    /**
     * A geofence job's id is this value plus the request code, so the start and stop requests are
     * separate jobs; a request of 1 would schedule job 101. Scheduling an id the scheduler already
     * holds replaces that job.
     */
    private static final int GEO_FENCES_JOB_ID = 100;

    /**
     * Written by start() under init's class lock; the volatile fields are read without the lock by
     * the unsynchronized methods.
     */
    private static volatile Context context;
    private static volatile ProxySDKConfig config;
    private static volatile SdkComponent component;
    private static OAuthTokenStore tokenStore;
    private static OkHttpClient authenticatedClient;
    private static SdkApi api;
    private static SdkAuthApi authApi;
    private static AuxApi auxApi;
    private static Picasso picasso;
    private static Setting<Boolean> autoLogReportingSetting;
    private static Setting<Boolean> logsEnabledSetting;
    /**
     * Kept so that a restart can remove the planted tree before it plants another.
     */
    private static FileLoggingTree fileLoggingTree;
    /**
     * Posts listener calls and callbacks to the main thread; start() also makes it Retrofit's
     * callback executor.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each method copies a listener into a local before using it, so a setter that runs at the
     * same moment cannot null it between the check and the call.
     */
    private static volatile ProxyEventListener eventListener;
    private static volatile MarketAwareAnalyticsLogListener analyticsLogListener;
    /**
     * Starts empty rather than null, so getCard and getCachedCards work before any read. It is
     * always replaced whole, with an unmodifiable copy or the empty list, and never changed in
     * place.
     */
    private static volatile List<Card> cachedCards = Collections.emptyList();
    /**
     * Null until getTimeline or putCachedTimeline sets it, and null again after invalidateCaches.
     */
    private static volatile List<HistoryEntry> cachedTimeline;
    /**
     * Set by rememberUser; while it is null, userPhoto falls back to the user inside the kept
     * token.
     */
    private static volatile User cachedUser;
    /**
     * The holder itself never changes; callers set and read the text through the one instance that
     * getHealthQrPayload returns.
     */
    private static final AtomicReference<String> healthQrPayload = new AtomicReference<>("");

    private static PresenceManager presenceManager;
    /**
     * The scanner's bindings, the latest last, each with the context that made it: the latest one's
     * listener hears the scanner, and when it is let go the one made before it hears again.
     */
    private static final List<android.util.Pair<WeakReference<Context>, BleScannerServiceListener>> scannerBindings = new ArrayList<>();
    private static PhoneAdvertiser phoneAdvertiser;
    /**
     * The one live state subscription; observeRxBleClientState disposes of the previous one before
     * it makes another.
     */
    private static Disposable rxBleStateSubscription;

    /**
     * Private, because all members are static.
     */
    private ProxySDK() {
    }

    // ---------------------------------------------------------------------------------------------
    // Lifecycle and configuration

    /**
     * Starts the SDK with the app's configuration and remembers it, so that services started by
     * the system can start the SDK with {@link #init(Context)}. A second call for the same
     * application and configuration changes nothing; another configuration restarts the SDK on it.
     */
    public static synchronized void init(Context appContext, ProxySDKConfig sdkConfig) {
        // The configuration is compared by reference, so an equal but newly built config still
        // restarts the SDK.
        if (component != null && context == appContext.getApplicationContext() && sdkConfig == config) {
            return;
        }
        // Only the application context is kept, so the static field never holds an activity.
        context = appContext.getApplicationContext();
        config = sdkConfig;
        // The notification info may be null; zeros are saved in its place, and init(Context) later
        // rebuilds a NotificationInfo made of those zeros.
        NotificationInfo info = sdkConfig.getDefaultNotificationInfo();
        // apply() writes in the background; start() runs on sdkConfig in memory, not on what was
        // saved.
        configPreferences().edit()
                .putString("appId", sdkConfig.getAppId())
                .putString("clientId", sdkConfig.getClientId())
                .putBoolean("fileLogging", sdkConfig.isFileLoggingEnabled())
                .putString("env", sdkConfig.getEnv().name())
                .putInt("smallIcon", info != null ? info.getSmallIcon() : 0)
                .putInt("color", info != null ? info.getColor() : 0)
                .putInt("geoFenceNotificationId", info != null ? info.getGeoFenceNotificationId() : 0)
                .apply();
        start();
    }

    /** Starts the SDK from the configuration saved by the app, if it isn't running yet. */
    public static synchronized void init(Context anyContext) {
        // No configuration check here, so a running SDK on the same application is left as it is.
        if (component != null && context == anyContext.getApplicationContext()) {
            return;
        }
        context = anyContext.getApplicationContext();
        SharedPreferences prefs = configPreferences();
        // Without a saved appId there is nothing to build a configuration from. The context is
        // set, but the SDK stays unstarted with a null component, which is why startScanner and
        // startBleAdvertiserService check for null managers after calling init.
        if (!prefs.contains("appId")) {
            Timber.w("ProxySDK has no saved configuration yet");
            return;
        }
        // Missing ints come back as 0 and a missing env as PROD, which matches what the other init
        // saves for a null notification info.
        config = new ProxySDKConfig.Builder()
                .setAppId(prefs.getString("appId", null))
                .setClientId(prefs.getString("clientId", null))
                .setFileLoggingEnabled(prefs.getBoolean("fileLogging", false))
                .setEnv(ProxySDKEnv.valueOf(prefs.getString("env", ProxySDKEnv.PROD.name())))
                .setDefaultNotificationInfo(new NotificationInfo(prefs.getInt("smallIcon", 0),
                        prefs.getInt("color", 0), prefs.getInt("geoFenceNotificationId", 0)))
                .build();
        start();
    }

    private static void start() {
        // Everything below is rebuilt on each start, so a restart replaces the old clients, caches
        // and managers.
        tokenStore = new OAuthTokenStore(context);
        SharedPreferences prefs = SharedPreferencesUtil.getSharedPreferences(context);
        // When nothing is saved yet, auto log reporting is off and logging is on.
        autoLogReportingSetting = new Setting<>(prefs, "co.rallaro.sdk.AUTO_LOG_REPORTING", false);
        logsEnabledSetting = new Setting<>(prefs, "co.rallaro.sdk.LOGS_ENABLED", true);
        // The previous file logger is removed first, so a restart with file logging on does not
        // leave two trees writing the same log lines.
        if (fileLoggingTree != null && Timber.forest().contains(fileLoggingTree)) {
            Timber.uproot(fileLoggingTree);
        }
        fileLoggingTree = null;
        if (config.isFileLoggingEnabled()) {
            fileLoggingTree = new FileLoggingTree(context.getCacheDir(), logsEnabledSetting);
            Timber.plant(fileLoggingTree);
        }
        // The cached user, cards and timeline belong to the previous start, so they are dropped.
        // picasso is reset so that picasso() builds it again on the new authenticated client.
        invalidateCaches();
        picasso = null;

        String baseUrl = config.getEnv().getApiBaseUrl();
        // This client has no AuthenticatedInterceptor. It serves authApi, which covers the
        // verification, code, refresh and revoke calls.
        OkHttpClient plainClient = new OkHttpClient.Builder()
                .addInterceptor(new UnauthenticatedInterceptor())
                .build();
        authenticatedClient = new OkHttpClient.Builder()
                .addInterceptor(new AuthenticatedInterceptor(tokenStore))
                .build();
        MoshiConverterFactory converter = MoshiConverterFactory.create(SdkJson.moshi());
        // The callback executor posts every Retrofit callback through mainHandler, which is why
        // ApiCallbacks here run on the main thread.
        Retrofit authenticated = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(authenticatedClient)
                .addConverterFactory(converter)
                .callbackExecutor(mainHandler::post)
                .build();
        // newBuilder keeps the base URL, the converter and the main-thread executor, and swaps
        // only the client.
        Retrofit plain = authenticated.newBuilder().client(plainClient).build();
        api = authenticated.create(SdkApi.class);
        auxApi = authenticated.create(AuxApi.class);
        authApi = plain.create(SdkAuthApi.class);

        // The analytics listener is set before the component is published to the volatile field,
        // so a reader never sees a component without it.
        SdkComponent made = new SdkComponent(context, tokenStore);
        made.answersUtil().setListener(analyticsLogListener);
        component = made;
        // The old manager stops scanning before it is replaced, so two managers never scan at
        // once. The bindings are cleared too, so no listener carries over, and each must bind
        // again through startBleScannerService.
        if (presenceManager != null) {
            presenceManager.stopScanning();
        }
        scannerBindings.clear();
        // Backend lets the presence manager reach the server through the authenticated API; each
        // fetch answers done with either a result or an error, never both.
        presenceManager = new PresenceManager(context, made.rxBleClient(), new PresenceManager.Backend() {
            @Override
            public void fetchPresences(PresenceManager.Callback<List<PresencesResponse.Item>> done) {
                api.getPresences().enqueue(callback(new ApiCallback<PresencesResponse>() {
                    @Override
                    public void onSuccess(PresencesResponse result) {
                        // A missing item list is answered as an empty list, so success never hands
                        // the manager a null.
                        done.onResult(result.items != null ? result.items : Collections.emptyList(), null);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        done.onResult(null, throwable);
                    }
                }));
            }

            @Override
            public void fetchSoftware(String fixtureId, String type, java.io.File into, PresenceManager.Callback<java.io.File> done) {
                api.getSoftware(fixtureId, type).enqueue(callback(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The whole image is read into memory with bytes() and written to the
                        // given file; a read or write failure is answered as the error instead.
                        try (java.io.FileOutputStream out = new java.io.FileOutputStream(into)) {
                            out.write(result.bytes());
                            done.onResult(into, null);
                        } catch (IOException e) {
                            done.onResult(null, e);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        done.onResult(null, throwable);
                    }
                }));
            }
        }, getRoamingId());
        // The old advertiser is stopped before a new one takes over the signal setting.
        if (phoneAdvertiser != null) {
            phoneAdvertiser.stop();
        }
        phoneAdvertiser = new PhoneAdvertiser(context, made.signalEnabledSetting());
        Timber.i("ProxySDK started against %s", baseUrl);
    }

    /**
     * Kept apart from the preferences of SharedPreferencesUtil, so the saved configuration has its
     * own file.
     */
    private static SharedPreferences configPreferences() {
        return context.getSharedPreferences(CONFIG_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The SDK's shared objects, or null before the SDK is started. */
    public static SdkComponent getComponent() {
        return component;
    }

    /** The application context the SDK was started with. */
    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return config != null ? config.getAppId() : null;
    }

    public static boolean isProduction() {
        // An unstarted SDK counts as production.
        return config == null || config.getEnv() == ProxySDKEnv.PROD;
    }

    public static NotificationInfo getDefaultNotificationInfo() {
        return config != null ? config.getDefaultNotificationInfo() : null;
    }

    /** The sign-in screens' look: the plain one. */
    public static ProxySDKUITheme getUITheme() {
        // A new object on each call, always in the default mode.
        return new ProxySDKUITheme(ProxySDKUITheme.ProxySDKUIThemeMode.DEFAULT, 0);
    }

    /** The picture of a card that has none: the app's icon. */
    public static String getDefaultCardPicture() {
        return "android.resource://" + context.getPackageName() + "/" + context.getApplicationInfo().icon;
    }

    public static String getUserAgent() {
        // Falls back to "unknown" when the package info cannot be read. The result joins the app
        // id, app version, Android release, device model and SDK version, as in <appId>/<version>
        // (Android <release>; <model>) ProxySDK/<sdk version>.
        String appVersion = "unknown";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Timber.w(e, "No package info");
        }
        // Locale.US keeps the text the same whatever the user's language is.
        return String.format(Locale.US, "%s/%s (Android %s; %s) ProxySDK/%s", getAppId(), appVersion,
                Build.VERSION.RELEASE, Build.MODEL, BuildConfig.VERSION_NAME);
    }

    /** An id of this install, made once. */
    public static String getDeviceId() {
        return installId(KEY_DEVICE_ID);
    }

    /** The id this install advertises to readers (32 hex digits), made once. */
    public static String getRoamingId() {
        return installId(KEY_ROAMING_ID);
    }

    /**
     * synchronized, so two first calls cannot each make and save a different id. The id is a
     * random UUID with its four hyphens removed, so 36 characters become 32 hex digits. commit()
     * writes at once, so the id outlives an immediate end of the process.
     */
    private static synchronized String installId(String key) {
        SharedPreferences prefs = SharedPreferencesUtil.getSharedPreferences(context);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).commit();
        }
        return id;
    }

    /** Whether this is one of the app's other processes (the services'), not its main one. */
    public static boolean isInServiceProcess(Context anyContext) {
        // Application.getProcessName needs API 28; on older versions this always answers false, as
        // if in the main process, whose name equals the package name.
        String process = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        return process != null && !process.equals(anyContext.getPackageName());
    }

    /** Keeps the push service's app key for the push receiver's registration. */
    public static void initPushNotificationsClient(Context anyContext, String pushId) {
        // Stored with apply() in SharedPreferencesUtil's preferences, not in CONFIG_PREFERENCES.
        SharedPreferencesUtil.getSharedPreferences(anyContext).edit().putString(KEY_PUSH_ID, pushId).apply();
    }

    public static void setProxyEventListener(ProxyEventListener listener) {
        eventListener = listener;
    }

    public static void setAnalyticsLogListener(MarketAwareAnalyticsLogListener listener) {
        analyticsLogListener = listener;
        // The listener gets the context at once when the SDK has one.
        if (listener != null && context != null) {
            listener.setContext(context);
        }
        // A running component takes the new listener now; a component made later gets it in
        // start().
        if (component != null) {
            component.answersUtil().setListener(listener);
        }
    }

    /** Forgets the cached user, cards and timeline. */
    public static void invalidateCaches() {
        cachedUser = null;
        cachedCards = Collections.emptyList();
        cachedTimeline = null;
    }

    public static void sendTestNotification(String title, String message) {
        // Precondition: the SDK must be started, because component is used without a null check.
        // The same holds for the setting accessors below that read component.
        component.proxyEventUtil().showAppNotificationForAlert(new ProxyAlert(title, message));
    }

    /** The health pass QR text the SDK hands to readers that ask for it. */
    public static AtomicReference<String> getHealthQrPayload() {
        return healthQrPayload;
    }

    public static Setting<Boolean> getSignalEnabledSetting() {
        return component.signalEnabledSetting();
    }

    public static Setting<Boolean> getAutoLogReportingSetting() {
        return autoLogReportingSetting;
    }

    public static Setting<Boolean> getLogsEnabledSetting() {
        return logsEnabledSetting;
    }

    /** Log upload is open to users of a whitelisted organisation only. */
    public static void setUserOrgWhiteListedForAutoReport(boolean whiteListed) {
        component.fileLogUploadingEnabledSetting().set(whiteListed);
    }

    /** Hands an event of the backend to the event listener, on the main thread. */
    public static void dispatchEvent(ProxyEvent event) {
        ProxyEventListener listener = eventListener;
        if (listener == null) {
            return;
        }
        // The listener is always called on the main thread, whatever thread dispatchEvent was
        // called on.
        mainHandler.post(() -> {
            // Types are matched exactly; any type not listed goes to onClientPushNotification.
            switch (event.type) {
                case "auth:delete": listener.onAuthDeleteEvent(event); break;
                case "auth:revoke": listener.onAuthRevokeEvent(event); break;
                case "auth:refresh": listener.onAuthRefreshEvent(event); break;
                case "tokens:invalidate": listener.onInvalidateTokens(event); break;
                case "tokens:refresh": listener.onRefreshTokens(event); break;
                case "card:add": listener.onCardAddEvent(event); break;
                // card:update calls two methods: first with the whole event, then, when the data
                // holds a cardId, with that id as text.
                case "card:update":
                    listener.onCardUpdateEvent(event);
                    Object cardId = event.data.get("cardId");
                    if (cardId != null) listener.onCardUpdate(cardId.toString());
                    break;
                case "card:delete": listener.onCardDeleteEvent(event); break;
                case "access:add": listener.onAccessAddEvent(event); break;
                case "access:update": listener.onAccessUpdateEvent(event); break;
                case "access:delete": listener.onAccessDeleteEvent(event); break;
                case "device:add": listener.onDeviceAddEvent(event); break;
                case "device:update": listener.onDeviceUpdateEvent(event); break;
                case "device:delete": listener.onDeviceDeleteEvent(event); break;
                case "user:update": listener.onUserUpdateEvent(event); break;
                default: listener.onClientPushNotification(event); break;
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // Sign-in

    /** Asks the backend to send the one-time sign-in code to the e-mail address. */
    public static void requestVerification(String email, ApiCallback<Void> callback) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        // The client id comes from the configuration, so init must have run first.
        body.put("client_id", config.getClientId());
        authApi.requestVerification(body).enqueue(callback(callback));
    }

    /**
     * This overload and the other single-purpose callback overloads only adapt their callback to
     * an ApiCallback and pass it to the main method.
     */
    public static void requestVerification(String email, RequestVerificationCallback callback) {
        requestVerification(email, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onResponse();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /** Trades the e-mailed code for a token, which is kept: the user is then signed in. */
    public static void requestTokenForCode(String email, String code, ApiCallback<Token> callback) {
        // The grant type is verification_code. On success the token is kept before the caller
        // hears, so an isAuth() call inside the callback already sees it.
        authApi.tokenForCode("verification_code", email, code, config.getClientId())
                .enqueue(callback(new ApiCallback<Token>() {
                    @Override
                    public void onSuccess(Token token) {
                        keepToken(token, null);
                        callback.onSuccess(token);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }));
    }

    public static void requestTokenForCode(String email, String code, RequestTokenForCodeCallback callback) {
        requestTokenForCode(email, code, new ApiCallback<Token>() {
            @Override
            public void onSuccess(Token result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /**
     * A token from the backend may lack its user, so the user known before (the refreshed token's
     * user) is put on it. The user's id and e-mail are saved only when some user is known.
     */
    private static void keepToken(Token token, User knownUser) {
        if (token.user == null) {
            token.user = knownUser;
        }
        tokenStore.saveToken(token);
        if (token.user != null) {
            SharedPreferencesUtil.saveUserInfo(context, token.user.id, token.user.email);
        }
    }

    /**
     * Trades the refresh token for a new token pair, blocking; keeps and returns it. When the
     * backend refuses the refresh token, the session is over: the token is dropped and the event
     * listener hears onAuthRemovedEvent.
     *
     * @throws OAuthException when the backend refuses the grant, or can't be reached (code -1)
     */
    public static Token refreshToken(String refreshToken) throws OAuthException {
        Response<Token> response;
        try {
            // execute() blocks the calling thread, so this must not be called on the main thread,
            // where Android refuses network access.
            response = authApi.refreshToken("refresh_token", refreshToken, config.getClientId()).execute();
        } catch (IOException e) {
            // -1 means no HTTP answer came at all.
            throw new OAuthException(-1, e.getMessage());
        }
        if (response.isSuccessful() && response.body() != null) {
            Token old = tokenStore.loadToken();
            Token token = response.body();
            // The old token's user is carried over, because the refresh answer may lack one.
            keepToken(token, old != null ? old.user : null);
            ProxyEventListener listener = eventListener;
            if (listener != null) {
                // onAuthRefreshEvent gets null, because no backend event lies behind this refresh.
                mainHandler.post(() -> listener.onAuthRefreshEvent(null));
            }
            return token;
        }
        // error() reads and closes the error body, so its message is taken once, before the token
        // is touched.
        SdkApiException error = error(response);
        // Only 400 and 401 end the session. A 500, for example, keeps the token, and the caller
        // still gets an OAuthException with code 500.
        if (response.code() == 400 || response.code() == 401) {
            tokenStore.clearToken();
            ProxyEventListener listener = eventListener;
            if (listener != null) {
                mainHandler.post(listener::onAuthRemovedEvent);
            }
        }
        throw new OAuthException(response.code(), error.getMessage());
    }

    /**
     * Drops the kept token and ends its session at the backend. Without a token (the backend
     * ended the session already) there is nothing left to end.
     */
    public static void revokeToken(ApiCallback<Void> callback) {
        Token token = tokenStore.loadToken();
        // With no kept token the callback still succeeds; it is posted so that it runs on the main
        // thread like the network answers.
        if (token == null) {
            mainHandler.post(() -> callback.onSuccess(null));
            return;
        }
        // The refresh token is revoked; revoke then finds it matches the kept token and drops it.
        revoke(token.refreshToken, callback);
    }

    /** Ends the session the token belongs to; the kept token is dropped if it is that one. */
    public static void revokeToken(String token, RevokeTokenCallback callback) {
        revoke(token, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onResponse();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    private static void revoke(String token, ApiCallback<Void> callback) {
        Token kept = tokenStore.loadToken();
        // The token may be either half of the kept pair, and matching either one marks the kept
        // token for dropping.
        boolean isKept = kept != null && (token.equals(kept.refreshToken) || token.equals(kept.accessToken));
        // The kept token is dropped before the backend ends its session, so that a call the
        // revocation turns away meanwhile does not refresh it and take the refusal for a session
        // the backend ended. A failed revocation keeps it again.
        if (isKept) {
            tokenStore.clearToken();
        }
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        authApi.revokeToken(body).enqueue(callback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Only revoking the kept token signs the user out on the phone, by clearing the
                // caches and the saved id and e-mail.
                if (isKept) {
                    invalidateCaches();
                    SharedPreferencesUtil.saveUserInfo(context, null, null);
                }
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (isKept) {
                    // The same kept token object is saved back, so the user stays signed in after
                    // a failed revocation.
                    tokenStore.saveToken(kept);
                }
                callback.onFailure(throwable);
            }
        }));
    }

    public static boolean isAuth() {
        // False before start, when there is no token store yet, and for a token whose access token
        // is missing or empty.
        Token token = tokenStore != null ? tokenStore.loadToken() : null;
        return token != null && token.accessToken != null && !token.accessToken.isEmpty();
    }

    public static OAuthTokenStore getOAuthTokenStore() {
        return tokenStore;
    }

    // ---------------------------------------------------------------------------------------------
    // User and photos

    /** Reads the user, then refreshes the cached cards before answering. */
    public static void getUser(ApiCallback<User> callback) {
        api.getUser().enqueue(callback(new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                // The user is remembered before the cards are read, and the caller hears only
                // after that read ends, whether or not the cards came back.
                rememberUser(user);
                refreshCards(() -> callback.onSuccess(user));
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void getUser(UserCallback callback) {
        getUser(userCallback(callback));
    }

    /**
     * Updates three places: the in-memory user, the user inside the kept token and the saved id
     * and e-mail, so userPhoto and later refreshes all see the same user.
     */
    private static void rememberUser(User user) {
        cachedUser = user;
        Token token = tokenStore.loadToken();
        if (token != null) {
            token.user = user;
            tokenStore.saveToken(token);
        }
        SharedPreferencesUtil.saveUserInfo(context, user.id, user.email);
    }

    /**
     * The body is {"name": name}, turned into JSON by the Moshi converter. The backend answers
     * with the whole user, which is remembered, and only its name is passed on.
     */
    public static void updateUser(Name name, ApiCallback<Name> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        api.updateUser(body).enqueue(callback(new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                rememberUser(user);
                callback.onSuccess(user.name);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void updateUser(Name name, UserCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        // Same request as above, but the caller gets the whole user.
        api.updateUser(body).enqueue(callback(new ApiCallback<User>() {
            @Override
            public void onSuccess(User user) {
                rememberUser(user);
                callback.onResponse(user);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    /** Uploads the picture as the user's photo and answers its address. */
    public static void getPhoto(Uri imageUri, ApiCallback<String> callback) {
        RequestBody image;
        try {
            // The image is read fully before any network call, and a read failure is posted to the
            // main thread like a server failure.
            image = readImage(imageUri);
        } catch (IOException e) {
            mainHandler.post(() -> callback.onFailure(e));
            return;
        }
        api.putUserPhoto(image).enqueue(callback(new ApiCallback<SdkApi.PhotoResponse>() {
            @Override
            public void onSuccess(SdkApi.PhotoResponse result) {
                // Only the cached user's photo changes; userPhoto reads cachedUser first, so it
                // already shows the new address.
                if (cachedUser != null) {
                    cachedUser.photo = result.photo;
                }
                callback.onSuccess(result.photo);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void getPhoto(Uri imageUri, PhotoCallback callback) {
        getPhoto(imageUri, photoCallback(callback));
    }

    private static RequestBody readImage(Uri uri) throws IOException {
        // The content resolver's MIME type is used when it knows one; otherwise the upload is
        // labelled image/jpeg.
        String type = context.getContentResolver().getType(uri);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KB at a time until the end of the stream, so the whole image is held in
            // memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return RequestBody.create(out.toByteArray(), MediaType.parse(type != null ? type : "image/jpeg"));
        }
    }

    /** Shows the user's photo, loaded afresh. */
    public static void loadUserPhoto(ImageView view, ApiCallback<Void> callback, Drawable errorDrawable) {
        loadPhoto(userPhoto(), view, callback, errorDrawable, false);
    }

    /** Shows the user's photo, from the memory cache when it holds it. */
    public static void loadAndCacheUserPhoto(ImageView view, ApiCallback<Void> callback, Drawable errorDrawable) {
        loadPhoto(userPhoto(), view, callback, errorDrawable, true);
    }

    /**
     * Takes cachedUser first, then the user inside the kept token, for example right after start
     * when the cache is empty; null when neither exists.
     */
    private static String userPhoto() {
        User user = cachedUser;
        if (user == null) {
            Token token = tokenStore.loadToken();
            user = token != null ? token.user : null;
        }
        return user != null ? user.photo : null;
    }

    private static void loadPhoto(String url, ImageView view, ApiCallback<Void> callback, Drawable errorDrawable,
                                  boolean cached) {
        // Without a photo address the error drawable is shown and the callback fails at once, with
        // no network call.
        if (url == null || url.isEmpty()) {
            view.setImageDrawable(errorDrawable);
            callback.onFailure(new IllegalStateException("No photo"));
            return;
        }
        RequestCreator request = picasso().load(photoUrl(url)).error(errorDrawable);
        // NO_CACHE skips the memory cache lookup, so a photo that changed at the same address is
        // fetched again.
        if (!cached) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        request.into(view, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /** A photo the backend names by path lives on the photo host. */
    private static String photoUrl(String photo) {
        // A full URL with a scheme is used as it is; a path gets the env's photo host in front, so
        // "/u/1.jpg" becomes the photo URL followed by "/u/1.jpg".
        return photo.contains("://") ? photo : config.getEnv().getPhotoUrl() + photo;
    }

    private static synchronized Picasso picasso() {
        if (picasso == null) {
            // Built on the authenticated client, so photo requests pass through the same
            // interceptor as the API calls; synchronized, so only one instance is ever made.
            picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(authenticatedClient)).build();
        }
        return picasso;
    }

    // ---------------------------------------------------------------------------------------------
    // Organisations

    public static void getOrgs(ApiCallback<OrgsResponse> callback) {
        api.getOrgs().enqueue(callback(callback));
    }

    public static void getOrgs(OrgsCallback callback) {
        getOrgs(new ApiCallback<OrgsResponse>() {
            @Override
            public void onSuccess(OrgsResponse result) {
                // Only the item list reaches this callback.
                callback.onResponse(result.items);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    public static void createOrg(Name name, ApiCallback<Org> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        api.createOrg(body).enqueue(callback(callback));
    }

    public static void createOrg(Name name, CreateOrgCallback callback) {
        createOrg(name, new ApiCallback<Org>() {
            @Override
            public void onSuccess(Org result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /** Renames the organisation, then refreshes the cached cards, which show its name. */
    public static void updateOrgName(String orgId, Name name, OrgCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", name);
        api.updateOrg(orgId, body).enqueue(callback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The caller hears only after the cards, which show the organisation's name, have
                // been read again, whatever the outcome of that read.
                refreshCards(callback::onSuccess);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void setOrgPhoto(String orgId, Uri imageUri, PhotoCallback callback) {
        RequestBody image;
        try {
            image = readImage(imageUri);
        } catch (IOException e) {
            mainHandler.post(() -> callback.onFailure(e));
            return;
        }
        api.putOrgPhoto(orgId, image).enqueue(callback(new ApiCallback<SdkApi.PhotoResponse>() {
            @Override
            public void onSuccess(SdkApi.PhotoResponse result) {
                callback.onResponse(result.photo);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // PhotoCallback takes an IOException, so any other failure is wrapped in one.
                callback.onFailure(throwable instanceof IOException ? (IOException) throwable : new IOException(throwable));
            }
        }));
    }

    public static void loadOrgPhoto(String orgId, ImageView view, PicassoCallback callback) {
        // The organisation is read first to get its photo address. An organisation without a
        // photo, a failed read and a failed load all end in onError.
        api.getOrg(orgId).enqueue(callback(new ApiCallback<Org>() {
            @Override
            public void onSuccess(Org org) {
                if (org.photo == null || org.photo.isEmpty()) {
                    callback.onError();
                    return;
                }
                picasso().load(photoUrl(org.photo)).into(view, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onError();
            }
        }));
    }

    // ---------------------------------------------------------------------------------------------
    // Cards

    /** The cached card of that id, or null. */
    public static Card getCard(String id) {
        // A linear search of the cached list. Cards without an id never match, and a null id finds
        // nothing.
        for (Card card : cachedCards) {
            if (card.id != null && card.id.equals(id)) {
                return card;
            }
        }
        return null;
    }

    /** The cards as last read from the backend. */
    public static List<Card> getCachedCards() {
        return cachedCards;
    }

    public static void loadCardPicture(String url, ImageView view, int width, int height) {
        // A missing address loads nothing and leaves the view as it is.
        if (url == null || url.isEmpty()) {
            return;
        }
        RequestCreator request = picasso().load(photoUrl(url));
        // The picture is resized and centre-cropped only when both sizes are positive; otherwise
        // it loads at its own size.
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(view);
    }

    /** Accepts or rejects the card's invitation, then refreshes the cached cards. */
    public static void updateCardAccepted(String cardId, boolean accepted, ApiCallback<Void> callback) {
        // Accepting and rejecting are two separate auxApi endpoints.
        Call<Void> call = accepted ? auxApi.acceptCard(cardId) : auxApi.rejectCard(cardId);
        call.enqueue(callback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                refreshCards(() -> callback.onSuccess(null));
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void updateCardAccepted(String cardId, String orgId, boolean accepted, CardCallback callback) {
        updateCardAccepted(cardId, accepted, cardCallback(callback));
    }

    /** Turns the card on or off, then refreshes the cached cards. */
    public static void updateCardEnabled(String cardId, String orgId, boolean enabled, CardCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("enabled", enabled);
        api.updateCard(cardId, body).enqueue(callback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // callback::onResponse serves as the Runnable, so the caller hears after the card
                // list has been read again.
                refreshCards(callback::onResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    /** Reads the cards into the cache, then runs next whatever the outcome. */
    private static void refreshCards(Runnable next) {
        // Called after each change that alters cards. A failed read keeps the old cache and is
        // only logged, so the change itself still counts as done.
        auxApi.getCards().enqueue(callback(new ApiCallback<CardsResponse>() {
            @Override
            public void onSuccess(CardsResponse result) {
                // The response list is copied so that it cannot change the cache later, and the
                // copy is unmodifiable so that callers of getCachedCards cannot change it either.
                cachedCards = result.items != null
                        ? Collections.unmodifiableList(new ArrayList<>(result.items)) : Collections.emptyList();
                next.run();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.w(throwable, "Cards not refreshed");
                next.run();
            }
        }));
    }

    // ---------------------------------------------------------------------------------------------
    // Timeline and traces

    public static void getTimeline(ApiCallback<List<HistoryEntry>> callback) {
        api.getTimeline().enqueue(callback(new ApiCallback<SdkApi.TimelineResponse>() {
            @Override
            public void onSuccess(SdkApi.TimelineResponse result) {
                // A missing list becomes an empty one, and the cache holds the same list object
                // the caller gets.
                List<HistoryEntry> entries = result.items != null ? result.items : new ArrayList<>();
                cachedTimeline = entries;
                callback.onSuccess(entries);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    public static void getTimeline(TimelineCallback callback) {
        getTimeline(new ApiCallback<List<HistoryEntry>>() {
            @Override
            public void onSuccess(List<HistoryEntry> result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    public static List<HistoryEntry> getCachedTimeline() {
        return cachedTimeline;
    }

    public static void putCachedTimeline(List<HistoryEntry> timeline) {
        // Replaces the cache without a backend call; null clears it.
        cachedTimeline = timeline;
    }

    public static void sendTrace(Trace trace, TraceCallback callback) {
        api.sendTrace(trace).enqueue(callback(new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    // ---------------------------------------------------------------------------------------------
    // Health

    public static void getHealthSurvey(ApiCallback<SelfReportSurvey> callback) {
        auxApi.getHealthSurvey().enqueue(callback(callback));
    }

    public static void postHealthSurvey(SelfReportSurveyResponses responses, ApiCallback<Void> callback) {
        auxApi.postHealthSurvey(responses).enqueue(callback(callback));
    }

    public static void postVaccinationOrTestResult(VaccineTestResult result, ApiCallback<Void> callback) {
        auxApi.postVaccinationOrTestResult(result).enqueue(callback(callback));
    }

    /** The Color lab's result for the date of birth and kit barcode; "not_found" when it has none. */
    public static void getColorResult(String dateOfBirth, String barcode, ApiCallback<ColorTest> callback) {
        // Both calls name the kit by date of birth and barcode and go through the authenticated
        // API.
        api.getColorResult(dateOfBirth, barcode).enqueue(callback(callback));
    }

    /** The Color lab's result as a PDF. */
    public static void getColorPdf(String dateOfBirth, String barcode, ApiCallback<byte[]> callback) {
        api.getColorPdf(dateOfBirth, barcode).enqueue(callback(new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                // bytes() reads the whole PDF into memory; if that read fails after a successful
                // answer, the callback still fails.
                try {
                    callback.onSuccess(result.bytes());
                } catch (IOException e) {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    // ---------------------------------------------------------------------------------------------
    // Readers: the backend's side

    public static void getFixture(String id, ApiCallback<Fixture> callback) {
        api.getFixture(id).enqueue(callback(callback));
    }

    public static void getFixture(String id, FixtureCallback callback) {
        getFixture(id, new ApiCallback<Fixture>() {
            @Override
            public void onSuccess(Fixture result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    /** Turns hands-free unlock on from the given signal strength (dBm). */
    public static void saveRange(String stickyId, int range, RangeCallback callback) {
        // Enabling sends unlockAuto true and the range in one update; disableAutoUnlock sends only
        // unlockAuto false.
        Map<String, Object> body = new HashMap<>();
        body.put("unlockAuto", true);
        body.put("unlockAutoRange", range);
        // The reader returned in the answer is dropped; RangeCallback only hears that the update
        // worked.
        api.updateFixture(stickyId, body).enqueue(callback(rangeCallback(callback)));
    }

    public static void disableAutoUnlock(String stickyId, RangeCallback callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("unlockAuto", false);
        api.updateFixture(stickyId, body).enqueue(callback(rangeCallback(callback)));
    }

    /** Renames the reader; the admin scanner listener hears onUpdateNameStatus. */
    public static void updateName(String fixtureId, String name) {
        Map<String, Object> body = new HashMap<>();
        body.put("name", new Name(name));
        api.updateFixture(fixtureId, body).enqueue(statusCallback((status, code) -> {
            // The listener is looked up when the answer arrives, so whichever listener is bound
            // then hears it, and only an admin listener does.
            if (scannerListener() instanceof BleAdminScannerServiceListener) {
                ((BleAdminScannerServiceListener) scannerListener()).onUpdateNameStatus(fixtureId, status, code);
            }
        }));
    }

    /** Removes the reader from its organisation; the admin scanner listener hears onFixtureDeleteStatus. */
    public static void deleteFixture(String fixtureId) {
        api.deleteFixture(fixtureId).enqueue(statusCallback((status, code) -> {
            if (scannerListener() instanceof BleAdminScannerServiceListener) {
                ((BleAdminScannerServiceListener) scannerListener()).onFixtureDeleteStatus(fixtureId, status, code);
            }
        }));
    }

    /** Claims the reader for the organisation; the admin scanner listener hears onPresenceConfigure. */
    public static void provisionFixture(String name, String orgId, String fixtureId) {
        Map<String, Object> body = new HashMap<>();
        // The backend gets the reader's id, its new name and the organisation in one body; the
        // listener is given fixtureId.
        body.put("fixtureId", fixtureId);
        body.put("name", new Name(name));
        body.put("orgId", orgId);
        api.provisionFixture(body).enqueue(statusCallback((status, code) -> {
            if (scannerListener() instanceof BleAdminScannerServiceListener) {
                ((BleAdminScannerServiceListener) scannerListener()).onPresenceConfigure(status, code, fixtureId);
            }
        }));
    }

    /**
     * Refreshes what the backend says of the user's cards and readers (the presence prefetch);
     * answers true once read.
     */
    public static void refresh(ApiCallback<Boolean> callback) {
        // The same card read as refreshCards, but here a failure reaches the caller, and on
        // success the presence manager refreshes before the caller hears true.
        auxApi.getCards().enqueue(callback(new ApiCallback<CardsResponse>() {
            @Override
            public void onSuccess(CardsResponse result) {
                cachedCards = result.items != null
                        ? Collections.unmodifiableList(new ArrayList<>(result.items)) : Collections.emptyList();
                presenceManager.refresh(() -> callback.onSuccess(true));
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        }));
    }

    // ---------------------------------------------------------------------------------------------
    // Bluetooth side: the scanner and advertiser services run the presence manager and the phone's
    // advertiser; the listeners given here hear them.

    /** The readers the phone knows of, or null before the SDK is started. */
    public static PresenceManager getPresenceManager() {
        return presenceManager;
    }

    /** The phone's signal, or null before the SDK is started. */
    public static PhoneAdvertiser getPhoneAdvertiser() {
        return phoneAdvertiser;
    }

    private static BleScannerServiceListener scannerListener() {
        // The scanner's listener lives on the presence manager; this is null before start.
        return presenceManager != null ? presenceManager.listener : null;
    }

    /** Starts the scanner service (scanning when {@code autoStart}); the listener hears it, and a null one binds nothing. */
    public static void startBleScannerService(Context anyContext, boolean autoStart, BleScannerServiceListener listener) {
        startScanner(anyContext, autoStart, false, listener);
    }

    /** As above; in {@code admin} mode readers no organisation has claimed are reported too. */
    public static void startBleScannerService(Context anyContext, boolean autoStart, boolean admin,
                                              BleAdminScannerServiceListener listener) {
        startScanner(anyContext, autoStart, admin, listener);
    }

    private static void startScanner(Context anyContext, boolean autoStart, boolean admin, BleScannerServiceListener listener) {
        // init(Context) may leave the SDK unstarted when no configuration was saved; then nothing
        // binds and no service starts.
        init(anyContext);
        if (presenceManager == null) {
            return;
        }
        if (listener != null) {
            // The context is held weakly, so a binding does not keep an activity alive;
            // unbindBleScannerService finds the binding by that context.
            scannerBindings.add(android.util.Pair.create(new WeakReference<>(anyContext), listener));
            presenceManager.listener = listener;
            // A listener bound while scanning is already running is told at once that scanning is
            // on and which readers are in range, since it missed the service's earlier reports.
            if (presenceManager.isScanning()) {
                listener.onStart(true);
                listener.onPresenceList(presenceManager.presencesInRange());
            }
        }
        // The service is started on every call, with or without a listener; the extras tell it
        // whether to scan and whether to run in admin mode.
        anyContext.startService(new Intent(anyContext, BleScannerService.class)
                .putExtra(BleScannerService.EXTRA_START_SCAN, autoStart)
                .putExtra(BleScannerService.EXTRA_ADMIN, admin));
    }

    /** The latest listener the context bound stops hearing the scanner, and the latest one left hears it; scanning goes on. */
    public static void unbindBleScannerService(Context anyContext) {
        // The search starts from the newest binding, so a context bound twice loses its latest
        // binding first. For example, bindings [A, B, A] with A unbinding leave [A, B], and B's
        // listener hears the scanner.
        for (int i = scannerBindings.size() - 1; i >= 0; i--) {
            if (scannerBindings.get(i).first.get() == anyContext) {
                scannerBindings.remove(i);
                break;
            }
        }
        if (presenceManager != null) {
            // The listener is set again even when no binding matched; with no bindings left it is
            // null.
            presenceManager.listener = scannerBindings.isEmpty() ? null : scannerBindings.get(scannerBindings.size() - 1).second;
        }
    }

    public static boolean isBleScannerRunning(Context anyContext) {
        // The context is not used; only the presence manager's state decides.
        return presenceManager != null && presenceManager.isScanning();
    }

    /**
     * Starts the advertiser service, which advertises while the signal setting is on;
     * {@code restart} starts the advertising afresh. A null listener keeps the current one.
     */
    public static void startBleAdvertiserService(Context anyContext, boolean autoStart, boolean restart,
                                                 BleAdvertiserServiceListener listener) {
        init(anyContext);
        if (phoneAdvertiser == null) {
            return;
        }
        if (listener != null) {
            // The advertiser has a single listener, so a new one replaces the old.
            phoneAdvertiser.listener = listener;
        }
        anyContext.startService(new Intent(anyContext, BleAdvertiserService.class)
                .putExtra(BleAdvertiserService.EXTRA_RESTART, restart));
    }

    /** The listener stops hearing the advertiser; advertising goes on. */
    public static void unbindBleAdvertiserService(Context anyContext) {
        if (phoneAdvertiser != null) {
            phoneAdvertiser.listener = null;
        }
    }

    public static boolean isBleAdvertiserRunning(Context anyContext) {
        return phoneAdvertiser != null && phoneAdvertiser.isAdvertising();
    }

    /** Puts the current roaming id into the advertised data; false while not advertising. */
    public static boolean updateAdvertiserServiceData() {
        return phoneAdvertiser != null && phoneAdvertiser.updateServiceData();
    }

    public static void startBleServices(Context anyContext, boolean autoStart, BleScannerServiceListener scanner,
                                        BleAdvertiserServiceListener advertiser) {
        // The scanner starts first. Both calls run init, so the second finds the SDK already
        // running.
        startBleScannerService(anyContext, autoStart, scanner);
        startBleAdvertiserService(anyContext, autoStart, false, advertiser);
    }

    /** Stops both services: no scanning, no advertising. */
    public static void stopBleServices(Context anyContext) {
        // The services are stopped, and the manager and the advertiser are also stopped directly.
        // Then this context's scanner binding is dropped and the advertiser's listener is cleared.
        anyContext.stopService(new Intent(anyContext, BleScannerService.class));
        anyContext.stopService(new Intent(anyContext, BleAdvertiserService.class));
        if (presenceManager != null) {
            presenceManager.stopScanning();
        }
        if (phoneAdvertiser != null) {
            phoneAdvertiser.stop();
        }
        unbindBleScannerService(anyContext);
        unbindBleAdvertiserService(anyContext);
    }

    public static boolean areBleServicesRunning(Context anyContext) {
        return isBleScannerRunning(anyContext) || isBleAdvertiserRunning(anyContext);
    }

    /**
     * Sends the command ("unlock", "identify", "reset", "read-health", "reset-to-factory-sw",
     * "reset-to-factory-fw") to the reader of the presence (id, sticky id or fixture id); the
     * admin scanner listener hears onPresenceCommand.
     */
    public static void sendPresenceCommand(String presenceId, String command) {
        if (presenceManager != null) {
            // Every reader call below does nothing before start.
            presenceManager.sendCommand(presenceId, command, null);
        }
    }

    /** Reads the reader's versions and health; the admin scanner listener hears onHealthRead. */
    public static void readFixtureHealth(String fixtureId) {
        if (presenceManager != null) {
            presenceManager.readHealth(fixtureId);
        }
    }

    /** Updates the reader's software with the backend's image of the type, over L2CAP. */
    public static void triggerSoftwareUpdate(String presenceId, String fixtureId, String type) {
        if (presenceManager != null) {
            presenceManager.updateSoftware(presenceId, fixtureId, type);
        }
    }

    /** Gives the reader the Wi-Fi network; the admin scanner listener hears onConnectNetwork. */
    public static void configureFixtureNetwork(String presenceId, String fixtureId, String ssid, String password) {
        if (presenceManager != null) {
            // The SSID and password are sent as UTF-8 with a NUL byte between them, so "home" and
            // "pw" become the bytes of "home\0pw".
            presenceManager.sendCommand(presenceId, "configure-network",
                    (ssid + "\0" + password).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    /** Clears the reader's cache; the admin scanner listener hears onFixtureClearCacheStatus. */
    public static void clearCache(String fixtureId) {
        if (presenceManager != null) {
            presenceManager.sendCommand(fixtureId, "clear-cache", null);
        }
    }

    /** Fetches the presences of the readers again (the backend answers all of them at once). */
    public static void refreshCard(List<String> stickyIds) {
        refreshPresences();
    }

    public static void refreshCardPresences(String cardId) {
        refreshPresences();
    }

    public static void refreshPresenceById(String presenceId) {
        refreshPresences();
    }

    public static void refreshAllFixtureCache() {
        refreshPresences();
    }

    private static void refreshPresences() {
        if (presenceManager != null) {
            // Posted to the main thread with no completion callback, so the callers get no result.
            mainHandler.post(() -> presenceManager.refresh(null));
        }
    }

    /** Forgets every reader, as after a sign-out. */
    public static void resetPresenceManager() {
        if (presenceManager != null) {
            // Posted, so that the reset runs on the main thread like the manager's other calls
            // here.
            mainHandler.post(presenceManager::reset);
        }
    }

    /** Readers given up on are tried again. */
    public static void closeAllIgnoredSessions() {
        if (presenceManager != null) {
            mainHandler.post(presenceManager::closeAllIgnoredSessions);
        }
    }

    /** The reader's diagnostic events go to the admin scanner listener's onDiagnosticLog. */
    public static void diagEventSubscribe(String fixtureId) {
        if (presenceManager != null) {
            mainHandler.post(() -> presenceManager.startDiagnostic(fixtureId));
        }
    }

    public static void diagEventStop() {
        if (presenceManager != null) {
            mainHandler.post(presenceManager::stopDiagnostic);
        }
    }

    /** Watches the geofences of the user's sites (GeoFencesService). */
    public static void startGeoFencesService() {
        scheduleGeoFencesJob(GeoFencesService.EXTRA_START_GEO_FENCE_WATCH);
    }

    public static void stopGeoFencesService() {
        scheduleGeoFencesJob(GeoFencesService.EXTRA_STOP_GEO_FENCE_WATCH);
    }

    /** Hands the request to GeoFencesService as a job that runs at once. */
    private static void scheduleGeoFencesJob(int request) {
        // setOverrideDeadline(0) lets the job run as soon as the scheduler can, with no other
        // constraint.
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle extras = new PersistableBundle();
        extras.putInt(GeoFencesService.EXTRA_GEO_FENCE_JOB_REQUEST, request);
        scheduler.schedule(new JobInfo.Builder(GEO_FENCES_JOB_ID + request,
                new ComponentName(context, GeoFencesService.class))
                .setOverrideDeadline(0)
                .setExtras(extras)
                .build());
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Null when the device has no Bluetooth service.
        return manager != null ? manager.getAdapter() : null;
    }

    public static String getRxBleClientState() {
        // Needs a started SDK, because component is used without a null check.
        return component.rxBleClient().getState().name();
    }

    /** Tells the listener, on the main thread, each change of Bluetooth LE readiness. */
    public static synchronized void observeRxBleClientState(RxBleClientStateListener listener) {
        // Only one listener is kept at a time: a new call disposes of the previous subscription,
        // and its listener stops hearing.
        disposeRxBleClientSubscription();
        // Both state changes and the error are posted to the main thread, and each state is mapped
        // by name onto RxBleClientState.
        rxBleStateSubscription = component.rxBleClient().observeStateChanges().subscribe(
                state -> mainHandler.post(() -> listener.onStateChanged(RxBleClientState.valueOf(state.name()))),
                error -> mainHandler.post(() -> listener.onFailure(error)));
    }

    public static synchronized void disposeRxBleClientSubscription() {
        if (rxBleStateSubscription != null) {
            rxBleStateSubscription.dispose();
            rxBleStateSubscription = null;
        }
    }

    public static void checkLocationSettings(Activity activity, LocationSettingsRequestListener listener) {
        // Neither variant asks the user to change settings; both only check whether location is on
        // at the moment.
        if (isLocationEnabled(activity)) {
            listener.onLocationUsable();
        } else {
            listener.onLocationUnusable();
        }
    }

    public static void checkLocationSettings(Activity activity, LocationSettingsResponseListener listener, int requestCode) {
        if (isLocationEnabled(activity)) {
            listener.onSuccess();
        } else {
            listener.onFailureChangeUnavailable();
        }
    }

    private static boolean isLocationEnabled(Context anyContext) {
        LocationManager manager = (LocationManager) anyContext.getSystemService(Context.LOCATION_SERVICE);
        // LocationManager.isLocationEnabled needs API 28.
        return manager != null && manager.isLocationEnabled();
    }

    // ---------------------------------------------------------------------------------------------
    // Callback plumbing

    /** Retrofit's outcome as an ApiCallback's: a non-2xx answer fails with SdkApiException. */
    private static <T> Callback<T> callback(ApiCallback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A 2xx answer passes its body on, which may be null, as it is for Void calls. Any
                // other status becomes an SdkApiException built by error().
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailure(error(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network and parse failures reach the caller as they are, with no HTTP code.
                callback.onFailure(t);
            }
        };
    }

    /** The backend's error code from an {"error": ...} body, else the HTTP status line. */
    private static SdkApiException error(Response<?> response) {
        // For a 403 whose body is {"error":"forbidden"}, the message is forbidden; a 403 with an
        // HTML body keeps "HTTP 403 Forbidden".
        String message = "HTTP " + response.code() + " " + response.message();
        // An error body can be read only once, and try-with-resources closes it, so each response
        // goes through this method at most once.
        try (ResponseBody body = response.errorBody()) {
            if (body != null) {
                String text = body.string();
                if (text.startsWith("{")) {
                    Object code = SdkJson.moshi().adapter(Map.class).fromJson(text).get("error");
                    if (code != null) {
                        message = code.toString();
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // A body that cannot be read or parsed keeps the status-line message.
            Timber.w(e, "Unreadable error body");
        }
        return new SdkApiException(response.code(), message);
    }

    private interface StatusListener {
        void onStatus(int status, int code);
    }

    private static <T> Callback<T> statusCallback(StatusListener listener) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any answer counts: 0 with the HTTP code for 2xx, 1 with the code otherwise.
                listener.onStatus(response.isSuccessful() ? STATUS_SUCCESS : STATUS_FAILURE, response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // -1 marks a failure that got no HTTP answer.
                listener.onStatus(STATUS_FAILURE, -1);
            }
        };
    }

    private static ApiCallback<User> userCallback(UserCallback callback) {
        return new ApiCallback<User>() {
            @Override
            public void onSuccess(User result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        };
    }

    private static ApiCallback<String> photoCallback(PhotoCallback callback) {
        return new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onResponse(result);
            }

            @Override
            public void onFailure(Throwable throwable) {
                // PhotoCallback takes an IOException, so any other failure is wrapped in one.
                callback.onFailure(throwable instanceof IOException ? (IOException) throwable : new IOException(throwable));
            }
        };
    }

    private static ApiCallback<Void> cardCallback(CardCallback callback) {
        return new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // The Void body is dropped, and the card callback only hears that the change was
                // made.
                callback.onResponse();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        };
    }

    private static ApiCallback<Fixture> rangeCallback(RangeCallback callback) {
        return new ApiCallback<Fixture>() {
            @Override
            public void onSuccess(Fixture result) {
                callback.onResponse();
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        };
    }
}
