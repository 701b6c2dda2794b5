// Stand-in for the Instabug SDK (com.instabug): answers the first_seen request on the device, from the app's first install time.
package com.instabug.library.firstseen;

import android.content.Context;
import android.content.pm.PackageManager;

import com.instabug.library.networkv2.request.Request;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestSender {
    private static RequestSender instance;

    private RequestSender() { }

    public static synchronized RequestSender getInstance() {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    public void sendFirstSeenRequest(Context context, Request.Callbacks<JSONObject, Throwable> callbacks)
            throws JSONException {
        long firstInstall;
        try {
            firstInstall = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            callbacks.onFailed(e);
            return;
        }
        // The callback runs at once on the calling thread, with no network call, unlike Instabug,
        // which asks its servers asynchronously.
        callbacks.onSucceeded(new JSONObject().put("first_seen", firstInstall));
    }
}
