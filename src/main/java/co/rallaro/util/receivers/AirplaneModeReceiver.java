/*
 * Logs whether airplane mode is on each time the broadcast arrives; the receiver keeps no state.
 */
package co.rallaro.util.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import timber.log.Timber;

public class AirplaneModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any nonzero stored value counts as enabled. A missing setting falls back to 0, so it
        // reads as disabled.
        boolean isEnabled = Settings.System.getInt(context.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        Timber.d("AirplaneMode toggled -- enabled:%s", isEnabled);
    }
}
