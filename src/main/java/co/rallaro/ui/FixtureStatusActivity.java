/*
 * Shows live status for the one fixture named by the "fixture_id" intent extra, and offers to
 * clear its cached data or jump to the feedback screen. onResume requests a health read and, when
 * the signal setting is on, starts the BLE scanner service with a listener that holds the activity
 * only weakly. That listener passes on presence updates and health reads that match the fixture
 * id, and they are written into the text views. A background HandlerThread created in onCreate
 * reposts a runnable every second; it redraws uptime, last reboot and refreshed times on the UI
 * thread from lastRefreshed and uptimeAt, which onHealthRead sets. onPause stops that timer and
 * unbinds the scanner, and onDestroy quits the thread's looper.
 */
package co.rallaro.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.rallaro.App;
import co.rallaro.R;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.TimeUtil;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.TextUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/**
 * Fixture status screen view implementation
 */

public class FixtureStatusActivity extends AppCompatActivity {
  /**
   * Delay in milliseconds between redraws of the time fields.
   */
  private static final int UPDATE_TIME_INTERVAL = 1000;   //ms
  private static final String UPDATE_THREAD = "UpdateStatusThread";

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.toolbar_wrapper) CollapsingToolbarLayout toolbarWrapper;
  @BindView(R.id.toolbar_layout) AppBarLayout toolbarLayout;
  @BindView(R.id.fixture_status_scroll_view) ScrollView scrollView;
  @BindView(R.id.fixture_status_title) TextView titleView;
  @BindView(R.id.fixture_status_name) TextView nameView;
  @BindView(R.id.fixture_status_mac_address) TextView macAddressView;
  @BindView(R.id.fixture_status_proximity) TextView proximityView;
  @BindView(R.id.fixture_status_state) TextView stateView;
  @BindView(R.id.fixture_status_range) TextView rangeView;
  @BindView(R.id.fixture_status_last_detected) TextView lastDetectedView;
  @BindView(R.id.fixture_status_last_resolved) TextView lastResolvedView;
  @BindView(R.id.fixture_status_auto_token_refreshed) TextView autoTokenRefreshedView;
  @BindView(R.id.fixture_status_auto_token_lifespan) TextView autoTokenLifespanView;
  @BindView(R.id.fixture_status_auto_token_expires) TextView autoTokenExpiresView;
  @BindView(R.id.fixture_status_man_token_lifespan) TextView manTokenLifespanView;
  @BindView(R.id.fixture_status_man_token_expires) TextView manTokenExpiresView;
  @BindView(R.id.fixture_status_man_token_not_before) TextView manTokenNotBeforeView;
  @BindView(R.id.fixture_status_refreshed) TextView refreshedView;
  @BindView(R.id.fixture_status_current_event) TextView currentEventView;
  @BindView(R.id.fixture_status_software_version) TextView softwareVersionView;
  @BindView(R.id.fixture_status_hardware_version) TextView hardwareVersionView;
  @BindView(R.id.fixture_status_firmware_version) TextView firmwareVersionView;
  @BindView(R.id.fixture_status_model) TextView modelView;
  @BindView(R.id.fixture_status_reboot_count) TextView rebootCountView;
  @BindView(R.id.fixture_status_last_reboot_reason) TextView lastRebootReasonView;
  @BindView(R.id.fixture_status_bluetooth) TextView bluetoothView;
  @BindView(R.id.fixture_status_uptime) TextView uptimeView;
  @BindView(R.id.fixture_status_last_reboot) TextView lastRebootView;
  @BindView(R.id.fixture_status_clear_all_data_item) LinearLayout clearAllDataItem;
  @BindView(R.id.fixture_status_report_a_problem_item) LinearLayout reportAProblemItem;

  /**
   * Last matching presence, used by updateHealthStatus as a fallback source for model and version
   * text when a health read leaves them empty.
   */
  private Presence currentPresence;
  private String fixtureId;
  private Handler handler;
  /**
   * Wall-clock time of the last matching health read; 0 means none yet, so the refreshed field
   * shows the placeholder.
   */
  private long lastRefreshed;
  /**
   * Estimated wall-clock moment the fixture started, in the units updateTimeViews subtracts it
   * from. For example, a health timestamp of 1,000,000 and an uptime of 400,000 give 600,000; 0
   * means unknown.
   */
  private long uptimeAt;
  private String placeholder;
  private String rssiTextFormat;
  /**
   * At most one dialog is kept; clearAlertDialog dismisses it before a new one is shown and on
   * destroy.
   */
  AlertDialog alertDialog;

  @Override
  protected void onCreate(Bundle inst) {
    super.onCreate(inst);

    ActivityUtil.setSecureWindow(getWindow());
    // If the extra is absent this stays null, and no presence or health read ever matches it.
    fixtureId = getIntent().getStringExtra("fixture_id");
    Timber.i("[%s] onCreate", fixtureId);

    setContentView(R.layout.fixture_status_activity);

    ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);

    // Must follow setContentView so the bound views exist in the window.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    toolbarWrapper.setTitle(getString(R.string.fixture_status_title));
    toolbarLayout.setExpanded(false);
    placeholder = getString(R.string.fixture_status_placeholder);
    rssiTextFormat = getString(R.string.fixture_status_rssi_text_format);

    // The cast assumes the app bar's parent is a CoordinatorLayout. A behavior is created if none
    // is set, and its drag callback refuses every drag, so the app bar stays collapsed as set just
    // above.
    CoordinatorLayout.LayoutParams toolbarLayoutParams = (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
    CoordinatorLayout.Behavior behavior = toolbarLayoutParams.getBehavior();
    if (behavior == null) {
      behavior = new AppBarLayout.Behavior();
    }
    ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
      @Override
      public boolean canDrag(AppBarLayout appBarLayout) {
        return false;
      }
    });
    toolbarLayoutParams.setBehavior(behavior);

    // Pushes the scroll view down by the action bar height so its content starts below the
    // collapsed toolbar.
    int actionBarHeight = ViewUtil.getActionBarHeight(this);
    CoordinatorLayout.LayoutParams scrollViewParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
    scrollViewParams.setMargins(0, actionBarHeight, 0, 0);
    scrollView.setLayoutParams(scrollViewParams);

    clearAllDataItem.setOnClickListener(view -> clearAllData(view));
    reportAProblemItem.setOnClickListener(view -> reportAProblem(view));

    // Runs once here so that handler is non-null before onResume and onDestroy use it.
    setupRefresh();
  }

  @Override
  public void onDestroy() {
    Timber.i("[%s] onDestroy", fixtureId);
    clearAlertDialog();
    // Quitting the looper ends the background thread; anything still queued on it is dropped.
    handler.getLooper().quit();
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.fixture_refresh, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();

    // Returns true for every item, including ids neither case handles.
    switch (id) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.action_refresh:
        Toast.makeText(this, R.string.fixture_refresh_message, Toast.LENGTH_LONG).show();
        refreshHealth();
        break;
    }

    return true;
  }

  @Override
  public void onBackPressed() {
    Timber.i("[%s] FixtureStatusActivity onBackPressed", fixtureId);
    super.onBackPressed();
  }

  @Override
  protected void onResume() {
    Timber.i("[%s] onResume", fixtureId);
    super.onResume();
    // The scanner starts only when the signal setting is on, while the health request and timer
    // start regardless. The weak reference keeps the listener from holding the activity alive.
    if (ProxySDK.getSignalEnabledSetting().get()) {
      WeakReference<FixtureStatusActivity> weakRef = new WeakReference<>(this);
      ProxySDK.startBleScannerService(this, false, new FixtureStatusScannerServiceListener(weakRef));
    }
    refreshHealth();
    startUpdateTimes();
  }

  @Override
  protected void onPause() {
    Timber.i("[%s] onPause", fixtureId);
    ProxySDK.unbindBleScannerService(this);
    // Time fields stop updating while the screen is not in front; onResume starts them again.
    stopUpdateTimes();
    super.onPause();
  }

  /**
   * A non-null presence becomes currentPresence and fills the presence-derived fields, using the
   * placeholder for empty or missing values. Null, meaning no match was found, resets the
   * health-derived fields instead and leaves currentPresence as it was.
   */
  private void updateFixture(Presence presence) {
    if (presence != null) {
      currentPresence = presence;

      if (!TextUtils.isEmpty(presence.name())) {
        titleView.setText(presence.name());
      } else {
        titleView.setText(placeholder);
      }

      macAddressView.setText(presence.getLastSessionAddress());
      proximityView.setText(String.format(rssiTextFormat, presence.rssi));

      if (!TextUtils.isEmpty(presence.sessionState)) {
        stateView.setText(TextUtil.capitalizeFirstLetter(presence.sessionState));
      } else {
        stateView.setText(placeholder);
      }

      if (presence.range != null) {
        rangeView.setText(presence.range.toString());
      } else {
        rangeView.setText(placeholder);
      }

      // Both arguments are the current moment, so the same-day branch is always taken and only the
      // time is shown, in MEDIUM style.
      CharSequence timeText = DateUtils.formatSameDayTime(new Date().getTime(), System.currentTimeMillis(),
          DateFormat.SHORT, DateFormat.MEDIUM);
      lastDetectedView.setText(timeText);

      // A value of 0 or less means never resolved; otherwise the elapsed milliseconds are shown as
      // a time-ago phrase.
      if (presence.refreshedAt > 0) {
        long diff = System.currentTimeMillis() - presence.refreshedAt;
        lastResolvedView.setText(TimeUtil.getTimeAgoDescription(getApplicationContext(), diff));
      } else {
        lastResolvedView.setText(placeholder);
      }

      if (presence.autoTokensRefreshedAt > 0) {
        long diff = System.currentTimeMillis() - presence.autoTokensRefreshedAt;
        autoTokenRefreshedView.setText(TimeUtil.getTimeAgoDescription(getApplicationContext(), diff));
      } else {
        autoTokenRefreshedView.setText(placeholder);
      }

      autoTokenLifespanView.setText(TimeUtil.getFormattedTime(getApplicationContext(), presence.autoTokenLifespan));
      if (presence.lastSuccessfulAutoCommand != null) {
        autoTokenExpiresView.setText(TimeUtil.getTimeAgoSecondsOnlyDescription(getApplicationContext(),
            presence.lastSuccessfulAutoCommand.expiresIn()));
      } else {
        autoTokenExpiresView.setText(placeholder);
      }

      manTokenLifespanView.setText(TimeUtil.getFormattedTime(getApplicationContext(), presence.manualTokenLifespan));
      manTokenExpiresView.setText(TimeUtil.getTimeAgoSecondsOnlyDescription(getApplicationContext(),
          presence.manualTokenExpiresIn));
      // validAt minus now is positive while the token is not yet valid. For example, a validAt
      // 5,000 ms ahead yields 5000.
      if (presence.manualTokenValidAt > 0) {
        long diff = presence.manualTokenValidAt - System.currentTimeMillis();
        manTokenNotBeforeView.setText(TimeUtil.getTimeAgoSecondsOnlyDescription(getApplicationContext(), diff));
      } else {
        manTokenNotBeforeView.setText(placeholder);
      }

      bluetoothView.setText(presence.bluetoothState);
      currentEventView.setText(presence.currentEvent);

      // Without health data, the hardware and name views keep whatever text they had.
      if (presence.health != null) {
        hardwareVersionView.setText(presence.health.hw);
        if (presence.health.bleName != null) {
          nameView.setText(presence.health.bleName);
        } else {
          nameView.setText(placeholder);
        }
      }
    } else {
      // Uptime and last reboot are overwritten by the timer within a second, from uptimeAt, so
      // they show the placeholder only while uptimeAt is 0.
      softwareVersionView.setText(placeholder);
      hardwareVersionView.setText(placeholder);
      firmwareVersionView.setText(placeholder);
      modelView.setText(placeholder);
      rebootCountView.setText(placeholder);
      lastRebootView.setText(placeholder);
      lastRebootReasonView.setText(placeholder);
      uptimeView.setText(placeholder);
      nameView.setText(placeholder);
    }
  }

  private void refreshHealth() {
    // Only sends the request; the result reaches this screen through the listener's onHealthRead.
    ProxySDK.readFixtureHealth(fixtureId);
  }

  private void clearAllData(View v) {
    showClearCachedDataDialog();
  }

  private void reportAProblem(View v) {
    // CLEAR_TOP brings an existing MainActivity forward and removes activities above it; finish
    // then closes this screen.
    Intent intent = new Intent("co.rallaro.sendFeedback", null, this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private void showClearCachedDataDialog() {
    clearAlertDialog();

    String title = getString(R.string.fixture_status_clear_cache_dialog_title);
    String message = getString(R.string.fixture_status_clear_cache_dialog_message);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(title);
    builder.setMessage(message);

    // Confirming logs an analytics event and asks the SDK to clear this fixture's cache; cancel
    // just closes the dialog.
    builder.setPositiveButton(R.string.fixture_status_clear_cache_dialog_button, (dialog, which) -> {
      App.getAnalytics().exploration("device_refreshed", null, fixtureId);
      ProxySDK.clearCache(fixtureId);
    });

    builder.setNegativeButton(android.R.string.cancel, null);

    alertDialog = builder.create();
    alertDialog.show();
  }

  private void clearAlertDialog() {
    if (alertDialog != null) {
      alertDialog.dismiss();
    }
    alertDialog = null;
  }

  /**
   * For model, software and firmware, a non-empty value from the health read wins; otherwise
   * currentPresence.health is used. If neither exists, the view keeps its old text. The reset
   * reason code is mapped through fromValue to a string resource.
   */
  private void updateHealthStatus(HealthStatus health) {
    if (!TextUtils.isEmpty(health.modelVersion)) {
      modelView.setText(health.modelVersion);
    } else if (currentPresence != null && currentPresence.health != null) {
      modelView.setText(currentPresence.health.model);
    }

    rebootCountView.setText(String.valueOf(health.resetCount));
    lastRebootReasonView.setText(getString(HealthStatus.ResetReason.fromValue(health.resetReason).
        getDescriptionResourceId()));

    if (!TextUtils.isEmpty(health.nrfVersion)) {
      softwareVersionView.setText(health.nrfVersion);
    } else if (currentPresence != null && currentPresence.health != null) {
      softwareVersionView.setText(currentPresence.health.sw);
    }

    if (!TextUtils.isEmpty(health.comboVersion)) {
      firmwareVersionView.setText(health.comboVersion);
    } else if (currentPresence != null && currentPresence.health != null) {
      firmwareVersionView.setText(currentPresence.health.fw);
    }
  }

  private void setupRefresh() {
    // Gives a looper off the UI thread so the one-second timer does not block it.
    HandlerThread handlerThread = new HandlerThread(UPDATE_THREAD);
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  private void startUpdateTimes() {
    handler.post(updateTimeFieldsRunnable);
  }

  private void stopUpdateTimes() {
    // Removal is queued on the handler thread behind messages already due, so a tick that reposts
    // itself just before it is removed too.
    handler.post(() -> handler.removeCallbacks(updateTimeFieldsRunnable));
  }

  // Update time fields once a second
  private final Runnable updateTimeFieldsRunnable = new Runnable() {
    @Override
    public void run() {
      updateTimeViews();
      handler.postDelayed(updateTimeFieldsRunnable, UPDATE_TIME_INTERVAL);
    }
  };

  private void updateTimeViews() {
    // View changes are posted to the UI thread because this runs on the background thread.
    runOnUiThread(() -> {
      // The elapsed time since the estimated start is shown twice: as a duration for uptime and as
      // a time-ago for last reboot.
      if (uptimeAt > 0) {
        long diff = System.currentTimeMillis() - uptimeAt;
        uptimeView.setText(TimeUtil.getFormattedTime(getApplicationContext(), diff));
        lastRebootView.setText(TimeUtil.getTimeAgoDescription(getApplicationContext(), diff));
      } else {
        uptimeView.setText(placeholder);
        lastRebootView.setText(placeholder);
      }

      if (lastRefreshed > 0) {
        long diff = System.currentTimeMillis() - lastRefreshed;
        refreshedView.setText(TimeUtil.getTimeAgoDescription(getApplicationContext(), diff));
      } else {
        refreshedView.setText(placeholder);
      }
    });
  }

  /* inner class to listen for service callbacks and pass results to activity */
  private static class FixtureStatusScannerServiceListener implements BleAdminScannerServiceListener {
    /**
     * Weak, so the scanner service holding this listener does not keep a destroyed activity in
     * memory.
     */
    private WeakReference<FixtureStatusActivity> activityRef;

    FixtureStatusScannerServiceListener(WeakReference<FixtureStatusActivity> activity) {
      activityRef = activity;
    }

    @Override
    public void onStart(boolean success) {

    }

    @Override
    public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent evt, String msg) {
    }

    @Override
    public void onScannerStatus(int status, int msg) {
    }

    @Override
    public void onScannerError(String error, String desc, ProxyOperation.OperationErrorType type,
                               ProxyOperation.OperationErrorCode code, int errorMsg) {
    }

    /**
     * Ignored once the activity is collected or finishing, and ignored for any presence whose
     * stickyId differs from the fixture id.
     */
    @Override
    public void onPresence(Presence presence) {
      FixtureStatusActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        if (presence.stickyId != null && presence.stickyId.equals(activity.fixtureId)) {
          activity.updateFixture(presence);
        }
      }
    }

    @Override
    public void onUpdateNameStatus(String presenceId, int msg, int success) {

    }


    @Override
    public void onFixtureDeleteStatus(String presenceId, int msg, int success) {

    }

    @Override
    public void onConnectNetwork(String presenceId, int msg, int success, String privateKey) {

    }

    @Override
    public void onFixtureClearCacheStatus(String presenceId, int msg, int success) {

    }

    @Override
    public void onPresenceCommand(String presenceId, String command, int msg, int success) {

    }

    @Override
    public void onPresenceConfigure(int msg, int success, String mac) {

    }

    @Override
    public void onPresenceSoftwareUpdate(int msg, int status, String data) {

    }

    /**
     * The first presence whose stickyId matches the fixture id updates the screen. If there is no
     * match, a null id or a null list, updateFixture(null) resets the health fields.
     */
    @Override
    public void onPresenceList(List<Presence> presenceList) {
      FixtureStatusActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        boolean found = false;
        if (activity.fixtureId != null && presenceList != null) {
          for (Presence presence : presenceList) {
            if (presence != null && presence.stickyId != null && presence.stickyId.equals(activity.fixtureId)) {
              activity.updateFixture(presence);
              found = true;
              break;
            }
          }
        }
        if (!found) {
          activity.updateFixture(null);
        }
      }
    }

    /**
     * Records the refresh time and derives uptimeAt before updating the views; the timer shows the
     * new times on its next tick.
     */
    @Override
    public void onHealthRead(String presenceId, HealthStatus healthStatus) {
      FixtureStatusActivity activity = activityRef.get();
      if (activity != null && !activity.isFinishing()) {
        if (presenceId != null && presenceId.equals(activity.fixtureId)) {
          activity.lastRefreshed = System.currentTimeMillis();
          activity.uptimeAt = healthStatus.healthTimestamp - healthStatus.getUptime();
          activity.updateHealthStatus(healthStatus);
        }
      }
    }
  }
}
