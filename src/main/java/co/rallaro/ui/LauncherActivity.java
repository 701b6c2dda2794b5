/*
 * Decides on start-up which screen comes next. It first makes the device account and the SDK agree
 * on the login, then runs interactive account authentication. When the SDK already holds a login,
 * its stored tokens are copied onto the account; otherwise the account is removed first and
 * authentication starts in the removal callback. BundleAccountManagerCallback receives the result,
 * saves the user account, enters its user scope and gathers missing permissions, Bluetooth and
 * location into a Bundle. An empty Bundle leads to MainActivity, a non-empty one to
 * PermissionsActivity, and either way this activity finishes.
 */
package co.rallaro.ui;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.PermissionChecker;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.accounts.UserAccount;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.Token;
import co.rallaro.sdk.util.LocationSettingsRequestListener;
import co.rallaro.util.AccountUtil;
import co.rallaro.util.ActivityUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class LauncherActivity extends Activity {

  /**
   * Set by startAuthenticateInteractive together with the callback below, and reused by
   * onNewIntent. Held weakly, so the callbacks do not keep this activity from being collected.
   */
  WeakReference<LauncherActivity> activityRef;
  BundleAccountManagerCallback bundleAccountManagerCallback;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Timber.i("LauncherActivity onCreate");
    super.onCreate(savedInstanceState);
    ActivityUtil.setSecureWindow(getWindow());
    setContentView(R.layout.launcher_activity);
    ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
    enableDiagnosticLogging();

    App.getConfig().refresh();
    App.getAnalytics().setAppLaunched();

    if (ProxySDK.isAuth()) {
      Timber.i("LauncherActivity ProxySDK isAuth true");
      // Copy the SDK's stored token into the existing account
      if (ProxySDK.getOAuthTokenStore() != null) {
        Token token = ProxySDK.getOAuthTokenStore().loadToken();
        AccountManager m = AccountManager.get(this);
        Account a = AccountUtil.getAccount(this);
        if (token != null && a != null) {
          // The refresh token is kept as the account password and the access token as its auth
          // token under the account's type. Nothing is copied unless both the token and the
          // account exist.
          m.setPassword(a, token.refreshToken);
          m.setAuthToken(a, a.type, token.accessToken);
        }
      }
      this.startAuthenticateInteractive();
    }
    else {
      Timber.i("LauncherActivity ProxySDK isAuth false");
      // Remove the account, then authenticate again once it is gone
      AccountUtil.remove(this, future -> {
        startAuthenticateInteractive();
      });
    }
  }

  @Override
  public void onDestroy() {
    Timber.i("LauncherActivity onDestroy");
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    super.onDestroy();
  }

  /**
   * Returns an empty Bundle when nothing is missing, which nextActivity treats as the go-ahead.
   * Missing permissions go under missingPermissions as a String array. Bluetooth gets
   * missingBluetooth when the device lacks BLE or the SDK returns no adapter, and
   * disabledBluetooth when the adapter is off.
   */
  protected Bundle getMissingFeatures(@NonNull Context context) {
    Bundle extras = new Bundle();
    final String[] permissions = new String[]{
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH
    };
    List<String> missingPermissions = new ArrayList<>();

    for (String permission : permissions) {
      int result = PermissionChecker.checkSelfPermission(context, permission);
      if (result != PackageManager.PERMISSION_GRANTED) {
        missingPermissions.add(permission);
      }
    }
    // Background location is added only on Android 10 or later and only when fine location is
    // missing. For example, missing FINE and BLUETOOTH gives [FINE, BLUETOOTH, BACKGROUND].
    if (missingPermissions.size() > 0) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        if (missingPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
          // add background location permission
          missingPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
      }
      String[] missing = new String[missingPermissions.size()];
      missingPermissions.toArray(missing);
      extras.putStringArray("co.rallaro.missingPermissions", missing);
    }

    if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
      extras.putBoolean("co.rallaro.missingBluetooth", true);
    }
    else {
      try {
        BluetoothAdapter adapter = ProxySDK.getBluetoothAdapter();
        if (adapter == null) {
          extras.putBoolean("co.rallaro.missingBluetooth", true);
        }
        else if (!adapter.isEnabled()) {
          extras.putBoolean("co.rallaro.disabledBluetooth", true);
        }
      }
      catch (SecurityException e) {
        Timber.e(new Exception(e));
      }
    }
    return extras;
  }

  /**
   * With no extras it opens MainActivity, passing on the launch intent's action when there is one.
   * Otherwise it opens PermissionsActivity carrying the extras. Both paths fade out and finish
   * this activity.
   */
  private void nextActivity(Activity activity, Bundle extras) {
    if (extras.isEmpty()) {
      String action = null;
      Intent current = activity.getIntent();
      if (current != null && current.getAction() != null) {
        action = current.getAction();
        Timber.i("Intent action detected: %s", action);
      }
      Intent next = new Intent(activity, MainActivity.class);
      if (action != null) {
        next.setAction(action);
      }
      Timber.i("LauncherActivity start MainActivity");
      activity.startActivity(next);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      activity.finish();
    }
    else {
      Intent next = new Intent(activity, PermissionsActivity.class);
      next.putExtras(extras);
      Timber.i("LauncherActivity start PermissionsActivity");
      activity.startActivity(next);
      activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      activity.finish();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Timber.d("onNewIntent");
    LauncherActivity activity = activityRef.get();
    // While not finishing, ActivityUtil.handleIntent gets the intent first, and only when it
    // returns false does authentication run again with the stored callback.
    if (!activity.isFinishing()) {
      boolean handled = ActivityUtil.handleIntent(this, intent);
      if (!handled) {
        // Not handled as a special intent, so authenticate again
        AccountUtil.authenticateInteractive(activityRef, bundleAccountManagerCallback);
      }
    }
  }

  /**
   * Turns the SDK diagnostic logs setting on at every launch.
   */
  private void enableDiagnosticLogging() {
    // If diagnostic logging is not enabled, then enable it
    if (!ProxySDK.getLogsEnabledSetting().get()) {
      ProxySDK.getLogsEnabledSetting().set(true);
    }
  }

  /**
   * Replaces both fields with a fresh pair, so onNewIntent reuses them. The authentication result
   * reaches BundleAccountManagerCallback.run.
   */
  private void startAuthenticateInteractive() {
    activityRef = new WeakReference<>(this);
    bundleAccountManagerCallback = new BundleAccountManagerCallback(activityRef);
    AccountUtil.authenticateInteractive(activityRef, bundleAccountManagerCallback);
  }

  /**
   * Runs after the account is removed following a failed login. A true result restarts the
   * launcher flow. False does nothing, and an exception is only logged.
   */
  private static class BooleanAccountManagerCallback implements AccountManagerCallback<Boolean> {
    private WeakReference<LauncherActivity> activityRef;

    BooleanAccountManagerCallback(@NonNull WeakReference<LauncherActivity> ref) {
      this.activityRef = ref;
    }

    @Override
    public void run(AccountManagerFuture<Boolean> future) {
      LauncherActivity activity = this.activityRef.get();
      try {
        if (future.getResult()) {
          Timber.i("LauncherActivity startLauncherActivity");
          ActivityUtil.startLauncherActivity(activity);
        }
      }
      catch (Exception e) {
        Timber.e(e, "Failed: %s", e.getMessage());
      }
    }
  }

  private static class BundleAccountManagerCallback implements AccountManagerCallback<Bundle> {
    private WeakReference<LauncherActivity> activityRef;

    BundleAccountManagerCallback(@NonNull WeakReference<LauncherActivity> ref) {
      this.activityRef = ref;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> future) {
      LauncherActivity activity = this.activityRef.get();
      try {
        Timber.i("LauncherActivity set up new user scope");
        // getResult throws OperationCanceledException when the request was canceled. That case
        // finishes without touching the account. Any other failure here or below finishes, logs
        // and removes the account.
        Bundle result = future.getResult();
        UserAccount userAccount = new UserAccount(activity, result);
        userAccount.save(App.getContext());
        App.get(activity).enterUserScope(userAccount);

        Timber.i("LauncherActivity check permissions");
        Bundle extras = activity.getMissingFeatures(activity);
        Timber.i("LauncherActivity check location services");
        // Location decides the last extra. For example, a device with every permission but
        // location off still gets disabledLocation and goes to PermissionsActivity.
        LocationSettingsRequestListener listener = new LocationSettingsRequestListener() {
          @Override
          public void onLocationUsable() {
            activity.nextActivity(activity, extras);
          }

          @Override
          public void onLocationUnusable() {
            extras.putBoolean("co.rallaro.disabledLocation", true);
            activity.nextActivity(activity, extras);
          }
        };
        // On a finishing activity the check is skipped, so neither listener runs and no next
        // screen starts.
        if (!activity.isFinishing()) {
          ProxySDK.checkLocationSettings(activity, listener);
        }

        Bundle b = activityRef.get().getIntent().getExtras();
        Timber.d("Bundle: %s", b == null ? "EMPTY" : b.size());
        App.getAnalytics().appOpened("user");
      }
      catch (OperationCanceledException oce) {
        // Canceled: finish this activity without removing the account
        activity.finish();
        Timber.w(new Exception(oce));
      }
      catch (Exception e) {
        activity.finish();
        Timber.e(new Exception(e));
        // BooleanAccountManagerCallback restarts the launcher once removal reports true.
        AccountUtil.remove(activity, new BooleanAccountManagerCallback(activityRef));
      }
    }
  }
}
