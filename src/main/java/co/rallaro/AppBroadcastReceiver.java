/*
 * Logs each incoming broadcast, and when the system reports that this app's own package was
 * replaced by an update, it runs the migration check with the receiving context.
 */
package co.rallaro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.rallaro.util.MigrationUtil;

import timber.log.Timber;

public class AppBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Timber.i("Intent received");

    if (intent != null && intent.getAction() != null) {
      String action = intent.getAction();

      Timber.i("Action received: %s", action);

      if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
        MigrationUtil.checkForMigration(context);
      }
    }
  }
}
