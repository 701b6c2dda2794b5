// Stand-in for the JPush Android SDK (cn.jpush.android): the push channel; a message handed to it is delivered to the app's JPushMessageReceiver.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(JPushMessageReceiver.EXTRA_MESSAGE)) {
            Intent delivery = new Intent(JPushMessageReceiver.ACTION_MESSAGE).setPackage(getPackageName());
            delivery.putExtras(intent);
            sendBroadcast(delivery);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
