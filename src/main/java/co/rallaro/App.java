package co.rallaro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.util.NetworkUtil;
import co.rallaro.util.AnalyticsLogListener;
import co.rallaro.util.CrashReportsManager;
import co.rallaro.util.LogUtil;
import co.rallaro.util.MarketAwareCrashReportsManager;
import co.rallaro.util.RemoteConfigManager;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * The application of the older screens: the static API they call (context, analytics, remote
 * config, foreground state), the user scope of crash reports and analytics, and the network state
 * handed to the resumed activity that implements {@link NetworkStateListener}. The program's
 * application class extends it.
 */
public class App extends Application {

    public static final String STAGING_BUILD_TYPE = Constants.STAGING_BUILD_TYPE;

    /** True while at least one activity of the app is started. */
    public static boolean isForeground;

    private static App instance;
    private static AnalyticsLogListener analytics;
    private static RemoteConfigManager config;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MarketAwareCrashReportsManager crashReportsManager;
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private int startedActivities;

    /** An activity that shows whether the network is up; told of the state when it resumes and of each change while it is resumed. */
    public interface NetworkStateListener {
        void onNetworkStateChange(boolean connected);
    }

    public static Context getContext() {
        return instance;
    }

    public static AnalyticsLogListener getAnalytics() {
        return analytics;
    }

    public static RemoteConfigManager getConfig() {
        return config;
    }

    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        crashReportsManager = new CrashReportsManager();
        crashReportsManager.init(this);
        LogUtil.setCrashReportsAppInfo(this);
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                crashReportsManager.log(priority, tag, message, t);
            }
        });

        analytics = new AnalyticsLogListener();
        analytics.setContext(this);
        ProxySDK.setAnalyticsLogListener(analytics);

        config = new RemoteConfigManager();
        config.init();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
                isForeground = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = new WeakReference<>(activity);
                onNetworkStateChange(NetworkUtil.isNetworkUp(getSystemService(ConnectivityManager.class)));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity.get() == activity) {
                    resumedActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                isForeground = startedActivities > 0;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(() -> onNetworkStateChange(NetworkUtil.isNetworkUp(connectivityManager)));
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> onNetworkStateChange(NetworkUtil.isNetworkUp(connectivityManager)));
            }
        });
    }

    /** Hands the network state to the resumed activity if it shows it. */
    void onNetworkStateChange(boolean connected) {
        Activity activity = resumedActivity.get();
        if (activity instanceof NetworkStateListener) {
            ((NetworkStateListener) activity).onNetworkStateChange(connected);
        }
    }

    /** The signed-in user's scope: crash reports and analytics name the user. */
    public void enterUserScope(UserAccount userAccount) {
        Timber.i("Entering the user scope");
        crashReportsManager.setUserInfo(userAccount);
        analytics.updateUserId();
    }

    /** The user is gone: crash reports name nobody and the SDK forgets the user's data. */
    public void exitUserScope() {
        Timber.i("Leaving the user scope");
        crashReportsManager.setUserInfo(null);
        analytics.updateUserId();
        ProxySDK.invalidateCaches();
    }

    public void clearAllNotifications() {
        NotificationManagerCompat.from(this).cancelAll();
    }
}
