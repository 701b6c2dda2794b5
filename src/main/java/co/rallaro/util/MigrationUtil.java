/*
 * Runs a one-time migration that copies a legacy OAuth token into OAuthTokenStore. A boolean
 * preference flag records completion, so later calls only log and skip.
 */
package co.rallaro.util;

import android.content.Context;

import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.util.OAuthTokenStore;

import net.grandcentrix.tray.AppPreferences;

import timber.log.Timber;

public class MigrationUtil {

  private static final String KEY_MIGRATION_TO_2_16 = "MIGRATION_TO_2_16";

  public static void checkForMigration(Context context) {
    doMigration216(context);
  }

  private static void doMigration216(Context context){
    AppPreferences prefs = new AppPreferences(context);
    // The flag is set even when no legacy token exists, so the lookup never repeats. If saveToken
    // throws, the flag stays unset and the migration runs again on the next call.
    if(!prefs.getBoolean(KEY_MIGRATION_TO_2_16, false)) {
      Timber.d("Starting migration to 2.16.0 (OAuth Token migration)");
      Token token = AccountUtil.getAccountTokenLegacy(context);
      if (token != null) {
        Timber.d("Found OAuth Legacy Token, migrating");
        OAuthTokenStore tokenStore = new OAuthTokenStore(context);
        tokenStore.saveToken(token);
      } else {
        Timber.d("No OAuth Legacy Token, not migrating");
      }
      prefs.put(KEY_MIGRATION_TO_2_16, true);
      Timber.d("Finished migration to 2.16.0 (OAuth Token migration)");
    } else {
      Timber.d("Migration to 2.16.0 (OAuth Token migration) already done, skipping");
    }
  }
}
