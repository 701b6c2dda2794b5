package com.instabug.library.firstseen;

import android.content.Context;

import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenRequestFetcher {
    private static FirstSeenRequestFetcher instance;
    private boolean requestInProgress; //to make sure that there is no running fetch request at the moment

    private FirstSeenRequestFetcher() {
    }

    /**
     * Lazily created; synchronized so concurrent first calls share one instance.
     */
    public static synchronized FirstSeenRequestFetcher getInstance() {
        if (instance == null) {
            instance = new FirstSeenRequestFetcher();
        }

        return instance;
    }

    /**
     * Does nothing without an application context; any exception, JSON errors included, is logged
     * instead of thrown.
     */
    public void fetch() {
        try {
            final Context context = Instabug.getApplicationContext();
            if (context != null) {
                fetchFirstSeen(context);
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("FirstSeenRequestFetcher",
                    e.getMessage() != null ? e.getMessage() : "json exception while " +
                            "fetching first_seen request.", e);
        }
    }

    /**
     * checks whatever if fetching first_seen should be allowed.
     *
     * @param context context to be checked
     * @return true if request should be run, otherwise false.
     */
    public boolean shouldFetch(Context context) {
        if (requestInProgress) { // if there is a fetch request in progress, don't allow any new requests.
            return false;
        }
        // Skips the fetch when the stored version equals the running one, e.g. stored "3.1" and
        // running "3.1"; a null stored version always allows it.
        if (SettingsManager.getInstance().getLastAppVersion() != null
                && DeviceStateProvider.getAppVersion(context).equals(SettingsManager.getInstance().getLastAppVersion())) {
            return false;
        }

        // the stored app version is cleared until a new first_seen is saved
        SettingsManager.getInstance().setLastAppVersion(null);
        return true;
    }

    /**
     * Send a request to server which will return the record of first_seen in miliseconds
     * under the "first_seen" key of the root json object of the response
     */
    public synchronized void fetchFirstSeen(final Context context) throws JSONException {
        // Runs under the instance lock, so concurrent callers can't both pass the in-progress
        // check before the flag is set.
        if (shouldFetch(context)) {
            requestInProgress = true;
            RequestSender.getInstance().sendFirstSeenRequest(context, new Request.Callbacks<JSONObject, Throwable>() {
                @Override
                public void onSucceeded(JSONObject responseBody) {
                    if (responseBody != null) {
                        if (responseBody.has("first_seen")) {
                            requestInProgress = false;
                            try {
                                // getLong throws when the value can't be read as a number, which
                                // lands in the catch below.
                                long firstSeen = responseBody.getLong("first_seen");
                                // a first_seen value of -1 is not saved to the settings
                                if (firstSeen != -1) {
                                    SettingsManager.getInstance().setFirstSeen(firstSeen);
                                    // Saving the current version with the value makes shouldFetch
                                    // refuse later calls until the app version changes.
                                    SettingsManager.getInstance().setLastAppVersion(DeviceStateProvider.getAppVersion(context));
                                }
                            } catch (Exception e) {
                                InstabugSDKLogger.e("FirstSeenRequestFetcher",
                                        "Something went wrong while parsing first_seen responsebody: " +
                                                (responseBody instanceof JSONObject ? JSONObjectInstrumentation.toString(responseBody) : responseBody.toString()));
                            }
                        } else {
                            // Clearing the flag lets a later fetch retry; the stored version is
                            // still null, so shouldFetch allows it.
                            requestInProgress = false;
                            InstabugSDKLogger.e("FirstSeenRequestFetcher",
                                    "first_seen response doesn't has a key first_seenbody: " + (responseBody instanceof JSONObject ? JSONObjectInstrumentation.toString(responseBody) : responseBody.toString()));
                        }
                    } else {
                        // Same as above: the flag is cleared and the null stored version lets a
                        // later call retry.
                        requestInProgress = false;
                        InstabugSDKLogger.e("FirstSeenRequestFetcher",
                                "first_seen response is null");
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    // A failed request clears the flag, and the version cleared in shouldFetch
                    // lets the next call try again.
                    requestInProgress = false;
                    if (error != null) {
                        InstabugSDKLogger.e("FirstSeenRequestFetcher",
                                error.getMessage() != null ? error.getMessage() : "first_seen " +
                                        "error msg is null", error);
                    } else {
                        InstabugSDKLogger.e("FirstSeenRequestFetcher",
                                "first_seen throwable is null");
                    }
                }
            });
        }
    }
}
