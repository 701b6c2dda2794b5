/*
 * Shows one fixture's details screen: its name, proximity range, session state, Wi-Fi and software
 * status, a manual unlock button, and registration, settings or update entries depending on the
 * card and the admin flag. onCreate reads the fixture and card values from the launching Intent
 * and sets an initial unlock state from the range string it was passed. When the signal setting is
 * on, onResume binds the SDK BLE scanner service with a listener that holds the activity weakly
 * and requests a health read; onPause unbinds the service. The nested listener filters callbacks
 * to this activity's fixtureId, stores the matching Presence and HealthStatus in the activity
 * fields, and calls updateFixture or updateWifiStatus to redraw. Unlock and update requests go out
 * through ProxySDK, and their results return through onPresenceCommand and
 * onPresenceSoftwareUpdate, which reset the unlock label or drive the shared update progress
 * dialog.
 */
package co.rallaro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import co.rallaro.sdk.api.HealthResult;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.UpdateAvailable;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.Hex;
import co.rallaro.ui.controls.NetworkBanner;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.TextUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

/**
 * Implements App.NetworkStateListener so that network changes reported to it show or hide the
 * network banner.
 */
public class FixtureDetailsActivity extends AppCompatActivity implements App.NetworkStateListener {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @SuppressWarnings({"unused"})
    @BindView(R.id.toolbar_layout)
    AppBarLayout toolbarLayout;
    @SuppressWarnings("unused")
    @BindView(R.id.toolbar_wrapper)
    CollapsingToolbarLayout toolbarWrapper;
    @BindView(R.id.fixture_name)
    TextView fixtureNameView;
    @BindView(R.id.fixture_out_of_range_hint)
    TextView fixtureOutOfRangeHint;
    @BindView(R.id.fixture_unlock_button)
    LinearLayout fixtureUnlockButton;
    @BindView(R.id.fixture_unlock_button_icon)
    ImageView fixtureUnlockButtonIcon;
    @BindView(R.id.fixture_unlock_button_text)
    TextView fixtureUnlockButtonText;
    @BindView(R.id.fixture_range)
    TextView fixtureRange;
    @BindView(R.id.fixture_state)
    TextView fixtureState;
    @BindView(R.id.fixture_status)
    LinearLayout fixtureStatus;
    @BindView(R.id.fixture_update_layout)
    LinearLayout fixtureUpdate;
    @BindView(R.id.fixture_registration)
    LinearLayout fixtureRegistration;
    @BindView(R.id.fixture_registration_item)
    LinearLayout fixtureRegistrationItem;
    @BindView(R.id.fixture_registration_name)
    TextView fixtureRegistrationName;
    @BindView(R.id.fixture_settings)
    LinearLayout fixtureSettings;
    @BindView(R.id.fixture_settings_item)
    LinearLayout fixtureSettingsItem;
    @BindView(R.id.fixture_settings_message)
    TextView fixtureSettingsMessage;
    @BindView(R.id.fixture_update_item)
    LinearLayout fixtureUpdateItem;
    @BindView(R.id.fixture_update_message)
    TextView fixtureUpdateMessage;
    @BindView(R.id.network_banner)
    NetworkBanner networkBanner;

    /**
     * Set once from the fixture_admin extra. It gates the settings item, and together with hasWifi
     * it gates the update item.
     */
    boolean admin;
    /**
     * Key that every scanner callback is matched against. It is also passed to the status,
     * provisioning and settings screens and to the SDK unlock, health and update calls.
     */
    String fixtureId;
    /**
     * Starts from the Intent extra and is replaced by presence.name() whenever updateFixture gets
     * a non-null presence. It is used in dialog titles and messages.
     */
    String fixtureName;
    /**
     * Last Presence whose stickyId matched fixtureId. It is null until the first match and is not
     * cleared when a later list has no match, so updateSoftware and the unlock analytics keep
     * using it.
     */
    Presence presence;
    /**
     * Single progress dialog created in onCreate and reused for every update attempt;
     * onPresenceSoftwareUpdate rewrites its text.
     */
    AlertDialog updateDialog;
    /**
     * The layout's original hint text, kept so updateFixture can restore it after the
     * no-manual-unlock message has replaced it.
     */
    CharSequence outOfRangeHintText;

    /**
     * Latched: once a presence with health reports that it can update over Wi-Fi, this stays true
     * for the life of the activity and keeps the update item visible for admins.
     */
    boolean hasWifi;
    /**
     * Latest Wi-Fi health, taken from either a presence's health block or onHealthRead.
     * updateSoftware refuses to start when it is null or unconfigured.
     */
    HealthStatus healthStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.i("FixtureDetailsActivity onCreate");
        super.onCreate(savedInstanceState);

        ActivityUtil.setSecureWindow(getWindow());

        Intent i = getIntent();
        // The card and range extras are only read here. The fixture_range value is compared below
        // against the localized range strings.
        String cardId = i.getStringExtra("card_id");
        String cardName = i.getStringExtra("card_name");
        String fixtureRange = i.getStringExtra("fixture_range");
        fixtureId = i.getStringExtra("fixture_id");
        fixtureName = i.getStringExtra("fixture_name");
        // Defaults to false when the extra is absent, so settings and update stay hidden unless
        // the caller grants admin.
        admin = i.getBooleanExtra("fixture_admin", false);

        setContentView(R.layout.fixture_details_activity);

        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since the view fields are null before it. The captured
        // text is what updateFixture restores.
        outOfRangeHintText = fixtureOutOfRangeHint.getText();

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        toolbarWrapper.setTitle(cardName);
        // The app bar starts collapsed, and the drag callback at the end of onCreate stops it from
        // being expanded by dragging.
        toolbarLayout.setExpanded(false);

        // Must be created before any click listener can reach getUpdateDeviceAction, which calls
        // show() on this dialog directly.
        setupUpdateDialog();

        fixtureNameView.setText(fixtureName);

        // A missing extra shows an empty range rather than null text.
        if (fixtureRange != null) {
            this.fixtureRange.setText(fixtureRange);
        } else {
            this.fixtureRange.setText("");
        }

        //Show out of range text view if out of range (manual unlock allowed only if range = immediate or near)
        if (fixtureRange == null || !(fixtureRange.equals(getString(R.string.presence_range_immediate)) || fixtureRange.equals(getString(R.string.presence_range_near)))) {
            // Example: with no range extra, or one equal to the far string, this branch runs and
            // the button is disabled. Only the immediate or near strings reach the else branch.
            fixtureOutOfRangeHint.setVisibility(View.VISIBLE);
            fixtureUnlockButton.setClickable(false);
            fixtureUnlockButton.setEnabled(false);
            fixtureUnlockButton.setBackground(getDrawable(R.drawable.bg_unlock_button_inactive));
        }
        //Hide out of range TextView and allow unlock action
        else {
            fixtureOutOfRangeHint.setVisibility(View.INVISIBLE);
            fixtureUnlockButton.setClickable(true);
            fixtureUnlockButton.setEnabled(true);
            fixtureUnlockButton.setBackground(getDrawable(R.drawable.bg_unlock_button_active));
        }

        //Manual unlock
        fixtureUnlockButton.setOnClickListener(v -> {
            // Clicks arrive here only while the button is enabled, which onCreate and
            // updateFixture allow only for immediate or near range.
            Timber.d("User pressed 'Unlock' button of fixture %s", fixtureName);
            // The result arrives later through onPresenceCommand, which restores the button label.
            sendManualUnlockCommand(fixtureId);

            // Sending analytics event
            if (presence != null) {
                // Analytics is sent only once a matching presence has arrived through onPresence or onPresenceList.
                App.getAnalytics().manualUnlock(presence);
            }
        });

        //Show fixture status
        fixtureStatus.setOnClickListener(v -> {
            Intent intent = new Intent(FixtureDetailsActivity.this, FixtureStatusActivity.class);
            // Only the fixture id is handed to the status screen.
            intent.putExtra("fixture_id", fixtureId);
            startActivity(intent);
        });

        //Manage connectivity for new or existing fixture
        if (cardId != null && cardId.equals("unclaimed-devices")) {

            //New fixtures can be registered and can't have other actions
            fixtureRegistrationItem.setVisibility(View.VISIBLE);
            // Unclaimed fixtures get the registration entry, which opens provisioning with the
            // name and id. Settings are hidden here, and the update item is left as the layout has
            // it until updateFixture sets its visibility.
            fixtureRegistrationName.setText(fixtureName);
            fixtureRegistration.setOnClickListener(v -> {
                Intent intent = new Intent(FixtureDetailsActivity.this, FixtureProvisionActivity.class);
                intent.putExtra("fixture_name", fixtureName);
                intent.putExtra("fixture_id", fixtureId);
                startActivity(intent);
            });
            fixtureSettingsItem.setVisibility(View.GONE);
        } else {
            //Existing fixtures can be managed and updated
            fixtureRegistrationItem.setVisibility(View.GONE);

            // Admin rights decide whether the settings and update entries appear. updateFixture
            // later hides the update item again until hasWifi becomes true.
            if (admin) {
                fixtureSettingsItem.setVisibility(View.VISIBLE);
                fixtureSettings.setOnClickListener(v -> {
                    Intent intent = new Intent(FixtureDetailsActivity.this, FixtureSettingsActivity.class);
                    intent.putExtra("fixture_name", fixtureName);
                    intent.putExtra("fixture_id", fixtureId);
                    // The admin flag is forwarded so the settings screen sees the same rights.
                    intent.putExtra("fixture_admin", admin);
                    startActivity(intent);
                });

                //Show 'Update' settings item
                fixtureUpdateItem.setVisibility(View.VISIBLE);
                // updateSoftware runs its network, Wi-Fi and availability checks before any prompt
                // appears.
                fixtureUpdate.setOnClickListener(v -> updateSoftware());

            } else {
                fixtureSettingsItem.setVisibility(View.GONE);
                fixtureUpdateItem.setVisibility(View.GONE);
            }

        }

        // disable scrollable toolbar
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A layout may not declare a behavior, so one is created when absent. The cast below
        // assumes any existing behavior is an AppBarLayout.Behavior.
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior == null) {
            behavior = new AppBarLayout.Behavior();
        }
        ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                // Refusing every drag keeps the collapsed app bar from being pulled open by touch.
                return false;
            }
        });
        // Needed when a new behavior was created above; without it the drag callback would sit on
        // an object the layout never uses.
        layoutParams.setBehavior(behavior);
    }

    @Override
    public void onDestroy() {
        Timber.i("FixtureDetailsActivity onDestroy");
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would stay tied to its window, so
        // it is dismissed here.
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        Timber.i("FixtureDetailsActivity onResume");
        super.onResume();
        // With the signal setting off, no scanner is bound and no health read is sent, so the
        // screen keeps its onCreate state.
        if (ProxySDK.getSignalEnabledSetting().get()) {

            // The SDK service keeps the listener, and the listener holds the activity only weakly,
            // so every callback must check for null before using it.
            WeakReference<FixtureDetailsActivity> serviceWeakRef = new WeakReference<>(this);
            BleAdminScannerServiceListener listener = new FixtureDetailsBleScannerServiceListener(serviceWeakRef);
            ProxySDK.startBleScannerService(this, false, listener);
            // Health is requested after the service start call, and its answer arrives in
            // onHealthRead.
            refreshHealth();
        }
    }

    @Override
    protected void onPause() {
        Timber.i("FixtureDetailsActivity onPause");

        // Unbinds on every pause, even when onResume skipped binding because the signal setting
        // was off.
        ProxySDK.unbindBleScannerService(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        Timber.i("FixtureDetailsActivity onBackPressed");
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow behaves like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true;
    }

    /**
     * Perform manual unlock for the Fixture
     */
    private void sendManualUnlockCommand(String fixtureId) {

        // The label changes before the command is sent, so the user sees the unlocking state at
        // once. Only onPresenceCommand reverts it.
        startLoader();
        ProxySDK.sendPresenceCommand(fixtureId, "unlock");
    }

    /**
     * Update UI for the Fixture
     */
    private void updateFixture(Presence presence) {

        // stringId doubles as the range category, and the unlock checks below compare it against
        // resource ids. Order matters: exit state wins over everything, restrictions win over any
        // range, and FAR is tested before NEAR and IMMEDIATE. Example: a presence that has not
        // exited, is unrestricted and has a range containing both FAR and NEAR maps to the far
        // string, so unlock stays disabled.
        int stringId;

        // Get fixture range
        if (presence == null || presence.state.contains(Presence.State.EXITED)) {
            stringId = R.string.presence_range_not_in_range;
        } else if (presence.restrictions != null) {
            stringId = R.string.presence_range_restricted;
        } else if (presence.range.contains(Presence.Range.FAR)) {
            stringId = R.string.presence_range_far;
        } else if (presence.range.contains(Presence.Range.NEAR)) {
            stringId = R.string.presence_range_near;
        } else if (presence.range.contains(Presence.Range.IMMEDIATE)) {
            stringId = R.string.presence_range_immediate;
        } else {
            // A presence with no recognized range value is treated as not in range.
            stringId = R.string.presence_range_not_in_range;
        }

        //Update fixture name
        fixtureName = presence != null ? presence.name() : fixtureName;
        // A null presence keeps the previous name, so a lost fixture still shows its last known
        // name.
        fixtureNameView.setText(fixtureName);

        //Update fixture range
        String fixtureRangeValue = getString(stringId);
        if (stringId == R.string.presence_range_restricted) {
            fixtureRange.setText(stringId);
        } else {
            fixtureRange.setText(fixtureRangeValue);
        }

        //Check if fixture has manual unlock and hide/show
        boolean canManualUnlock = presence != null && presence.getCommand("unlock") != null;
        // Unlock is offered only if the presence lists an "unlock" command; a null presence counts
        // as having none.
        if (canManualUnlock) {

            //Show out of range text view if out of range (manual unlock allowed only if range = immediate or near)
            if (stringId == R.string.presence_range_not_in_range || stringId == R.string.presence_range_far || stringId == R.string.presence_range_restricted) {
                // The normal hint text is put back because the no-manual-unlock branch may have
                // replaced it on an earlier update.
                fixtureOutOfRangeHint.setVisibility(View.VISIBLE);
                fixtureOutOfRangeHint.setText(outOfRangeHintText);
                fixtureUnlockButton.setClickable(false);
                fixtureUnlockButton.setEnabled(false);
                fixtureUnlockButton.setBackground(getDrawable(R.drawable.bg_unlock_button_inactive));
            }
            //Hide out of range TextView and allow unlock action
            else {
                fixtureOutOfRangeHint.setVisibility(View.INVISIBLE);
                fixtureUnlockButton.setClickable(true);
                fixtureUnlockButton.setEnabled(true);
                fixtureUnlockButton.setBackground(getDrawable(R.drawable.bg_unlock_button_active));
            }
        } else {
            // disabled if there's no manual unlock command
            fixtureOutOfRangeHint.setVisibility(View.VISIBLE);
            fixtureOutOfRangeHint.setText(R.string.presence_range_no_manual_unlock);
            fixtureUnlockButton.setClickable(false);
            fixtureUnlockButton.setEnabled(false);
            fixtureUnlockButton.setBackground(getDrawable(R.drawable.bg_unlock_button_inactive));
        }

        //Update fixture session state
        if (presence != null) {
            // Session state is shown with only its first letter upper-cased, and a null presence
            // clears the field.
            fixtureState.setText(TextUtil.capitalizeFirstLetter(presence.sessionState));
        } else {
            fixtureState.setText(null);
        }

        if (presence != null) {
            // Reached only with a non-null presence, so the null branch of updateSwFwStatus here
            // covers only a presence without health.
            updateSwFwStatus(presence);

            //Update wifi status
            if (presence.health != null) {
                // Rebuilds a HealthResult from the presence's text fields, hex-decoding the health
                // string, to get the same kind of HealthStatus that onHealthRead delivers. It is
                // cached for updateSoftware.
                HealthResult healthResult = new HealthResult(presence.health.model.getBytes(), presence.health.hw.getBytes(), presence.health.fw.getBytes(), presence.health.sw.getBytes(), Hex.decodeHex(presence.health.health.toCharArray()));
                healthStatus = healthResult.healthStatus;
                updateWifiStatus(healthResult.healthStatus);
            }
        }

        // Checked only while hasWifi is false, so one capable report keeps it true even if later
        // presences lack health.
        if (presence != null && presence.health != null && !hasWifi) {
            hasWifi = presence.isUpdateViaWifiCapable();
        }

        //show the fixture update item only once a device
        //has been seen to support updates via WIFI, and only for admins
        if (hasWifi && admin) {
            fixtureUpdateItem.setVisibility(View.VISIBLE);
        } else {
            fixtureUpdateItem.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Start fixture loader. Used when unlock command pressed.
     */
    private void startLoader() {

        // Updating UI
        fixtureUnlockButtonIcon.setImageDrawable(getDrawable(R.drawable.ic_lock_open_white_24dp));
        // Only the icon and label change here. The button's enabled state is untouched, so a
        // further tap sends another unlock.
        fixtureUnlockButtonText.setText(R.string.fixture_details_button_unlocking);
    }

    /**
     * Stop fixture loader.
     */
    private void stopLoader() {

        // Updating UI
        fixtureUnlockButtonIcon.setImageDrawable(getDrawable(R.drawable.ic_lock_outline_white_24dp));
        // Called from onPresenceCommand once the unlock result arrives; it restores the idle lock
        // icon and label.
        fixtureUnlockButtonText.setText(R.string.fixture_details_button_unlock);
    }

    @Override
    public void onNetworkStateChange(boolean isUp) {
        Timber.d("%s onNetworkStateChange: %s", getClass().getSimpleName(), isUp);
        // Passes the up flag straight to the banner control.
        networkBanner.setVisibility(isUp);
    }

    /**
     * trigger software update
     */
    private void updateSoftware() {
        Timber.d("updateSoftware");

        // Checks the phone's own active network, which the update needs whatever the fixture's
        // Wi-Fi state is. getActiveNetworkInfo returns null when there is no network.
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            Toast.makeText(this, R.string.fixture_update_toast_no_network, Toast.LENGTH_LONG).show();
            return;
        }

        // No health read yet, UNKNOWN, or any of the five unconfigured Wi-Fi states blocks the
        // update, while configured states pass, including scheduled and in-progress connects.
        // Example: WIFI_CONFIGURED_NOT_CONNECTED passes this check.
        if (healthStatus == null || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.UNKNOWN) || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.WIFI_UNCONFIGURED_NOT_CONNECTED) || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.WIFI_UNCONFIGURED_VALID_SSID) || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.WIFI_UNCONFIGURED_INVALID_SSID) || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.WIFI_UNCONFIGURED_CONNECTED_FACTORY_DEFAULT) || healthStatus.wifiStatus.equals(HealthStatus.WifiStatus.WIFI_UNCONFIGURED_BAD_PASSWORD)) {
            Toast.makeText(this, R.string.fixture_settings_toast_no_wifi_ota, Toast.LENGTH_LONG).show();
            return;
        }

        // NONE, or no update information at all, means there is nothing to install.
        if (presence == null || presence.health == null || presence.health.updateAvailable == null || presence.health.updateAvailable.getUpdateType() == UpdateAvailable.UpdateType.NONE) {
            Toast.makeText(this, R.string.fixture_settings_no_update_necessary, Toast.LENGTH_LONG).show();
            return;
        }

        // A finishing activity must not open a dialog.
        if (!isFinishing()) {
            String type;
            String version;
            // SW selects the software path. Every other non-NONE type takes the firmware path with
            // the fw version string.
            if (presence.health.updateAvailable.getUpdateType() == UpdateAvailable.UpdateType.SW) {
                type = "update-sw";
                version = presence.health.updateAvailable.sw;
            } else {
                type = "update-fw";
                version = presence.health.updateAvailable.fw;
            }

            // Both ids are forwarded because triggerSoftwareUpdate takes the presence id and the
            // fixture id.
            promptToUpdate(presence.id, fixtureId, type, version);
        }
    }


    /**
     * Ask the user for a Software Update
     */
    private void promptToUpdate(String presenceId, String fixtureId, String type, String version) {

        Timber.i("Updating software of device with name=%s, fixtureId=%s and presenceId=%s for type: %s", fixtureName, fixtureId, presence.id, presence.health.updateAvailable);

        String title = getString(R.string.update_software_title);
        // The title defaults to the software wording and switches only for update-fw.
        if (type.equals("update-fw")) {
            title = getString(R.string.update_firmware_title);
        }

        String message = getString(R.string.update_software_version_message, fixtureName, version);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.update_software_version_title, title));
        dialog.setMessage(message);
        // The positive button carries the update action, while cancel just closes the prompt
        // without any SDK call.
        dialog.setPositiveButton(getString(R.string.update_software_positive_button), getUpdateDeviceAction(presenceId, fixtureId, type, version));
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.create().show();
    }

    /*
     * set software update action
     */
    private DialogInterface.OnClickListener getUpdateDeviceAction(String presenceId, String fixtureId, String type, String version) {
        // Reuses the dialog from setupUpdateDialog and makes it non-cancelable while the update
        // runs. Only a failure reported to onPresenceSoftwareUpdate makes it cancelable again.
        return (dialog, which) -> {
            String dialogTitle = getString(R.string.fixture_settings_update_software_dialog_title, fixtureName);
            updateDialog.setTitle(dialogTitle);
            updateDialog.setMessage(getString(R.string.fixture_settings_update_software_dialog_message));
            updateDialog.setCancelable(false);
            updateDialog.show();
            // The trigger follows show() so the progress dialog is on screen before any SDK
            // callback rewrites its message.
            ProxySDK.triggerSoftwareUpdate(presenceId, fixtureId, type);

            // Exactly one of the two analytics versions is filled. Example: type update-fw with
            // version v gives an empty swVersion and fwVersion v.
            String swVersion = type.equals("update-sw") ? version : "";
            String fwVersion = !type.equals("update-sw") ? version : "";
            App.getAnalytics().fixtureUpdateStarted(presence, swVersion, fwVersion);
        };
    }

    /**
     * Prepare the Dialog to inform user about Software Download and Upgrade steps
     */
    private void setupUpdateDialog() {
        // Built empty; the title and message are set each time an update starts.
        updateDialog = new AlertDialog.Builder(FixtureDetailsActivity.this).create();
    }

    /**
     * Static, so it holds no implicit reference to the activity. The only link is the
     * WeakReference, which each callback checks.
     */
    private static class FixtureDetailsBleScannerServiceListener implements BleAdminScannerServiceListener {

        private WeakReference<FixtureDetailsActivity> activityRef;

        FixtureDetailsBleScannerServiceListener(WeakReference<FixtureDetailsActivity> activityRef) {
            this.activityRef = activityRef;
        }

        /**
         * Callbacks left empty are events this screen does not react to.
         */
        @Override
        public void onStart(boolean success) {
        }

        @Override
        public void onPresence(Presence presence) {
            // The presence is dropped if the activity is gone or finishing, or if its stickyId
            // does not exactly equal fixtureId.
            FixtureDetailsActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing() && presence.stickyId != null && presence.stickyId.equals(activity.fixtureId)) {
                activity.presence = presence;
                activity.updateFixture(presence);
            }
        }

        @Override
        public void onPresenceConfigure(int status, int code, String message) {
        }

        @Override
        public void onConnectNetwork(String fixtureId, int status, int code, String presenceId) {
        }

        @Override
        public void onPresenceCommand(String fixtureId, String command, int status, int code) {

            Timber.d("sendPresenceCommand [%s] %s - status:%d code:%d ", fixtureId, command, status, code);

            FixtureDetailsActivity activity = activityRef.get();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Compared exactly, while onHealthRead ignores case.
            if (!fixtureId.equals(activity.fixtureId)) {
                // presence command was sent to a different fixtureId
                return;
            }

            // Other commands are ignored, so only unlock results touch the loader.
            if (!command.equals("unlock")) {
                return;
            }

            // The loader resets on status 0 with code 1, or on any status 1. Status 0 with any
            // other code, or any other status, leaves the unlocking label showing.
            if (status == 0) {
                if (code == 1) {
                    activity.stopLoader();
                }
            } else if (status == 1) {
                activity.stopLoader();
            }
        }

        @Override
        public void onUpdateNameStatus(String fixtureId, int status, int code) {
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {
            FixtureDetailsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Stops at the first matching entry, and skips null entries and entries without a
            // stickyId.
            boolean foundPresence = false;
            if (activity.fixtureId != null && presenceList != null) {
                for (Presence presence : presenceList) {
                    if (presence == null || presence.stickyId == null) {
                        continue;
                    }
                    if (presence.stickyId.equals(activity.fixtureId)) {
                        foundPresence = true;
                        activity.presence = presence;
                        activity.updateFixture(presence);
                        break;
                    }
                }
            }
            // If the list is null, if fixtureId is null, or if no entry matches, the screen resets
            // to not-in-range and the last fixtureName is kept. Like onPresence, this path
            // stores a matching presence in activity.presence.
            if (!foundPresence) {
                // updateFixture(null) shows not-in-range and disables unlock with the
                // no-manual-unlock hint.
                activity.updateFixture(null);
            }
        }

        @Override
        public void onFixtureDeleteStatus(String stickyId, int status, int code) {
        }

        @Override
        public void onFixtureClearCacheStatus(String stickyId, int status, int code) {
        }

        @Override
        public void onPresenceSoftwareUpdate(int status, int code, String message) {
            Timber.i("FixtureSettingsActivity onPresenceSoftwareUpdate: status=%d, code=%d", status, code);

            FixtureDetailsActivity activity = activityRef.get();
            // Only a missing activity stops this callback. A finishing activity still has its
            // dialog text updated, and only the new confirmation dialog checks isFinishing.
            if (activity == null) {
                return;
            }

            // Status 0 reports progress: code 1 rewrites the progress message, code 2 closes it
            // and shows a confirmation, and other codes change nothing.
            if (status == 0) {
                if (code == 1) {
                    activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_http_success));
                } else if (code == 2) {
                    activity.updateDialog.dismiss();
                    if (!activity.isFinishing()) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_command_success));
                        dialog.setPositiveButton(android.R.string.ok, (dialog1, which) -> {
                            // OK returns to MainActivity with CLEAR_TOP, so activities above an
                            // existing MainActivity in the task are removed.
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        });
                        dialog.create().show();
                    }
                }
            } else if (status == 1) {
                // Any failure lets the user dismiss the dialog that getUpdateDeviceAction made
                // non-cancelable.
                activity.updateDialog.setCancelable(true);

                // Codes 1 to 5, 7 and 8 put the code itself into the failure_missing message, and
                // 10 includes the callback's message text. Example: code 6 is not listed, so it
                // falls to the general failure message, as 11 does.
                switch (code) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 7:
                    case 8:
                        activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_failure_missing, code));
                        break;
                    case 9:
                        activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_failure_command));
                        break;
                    case 10:
                        activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_failure_http, message));
                        break;
                    case 12:
                        activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_failure_command_written));
                        break;
                    case 11:
                    default:
                        activity.updateDialog.setMessage(activity.getString(R.string.fixture_settings_update_software_dialog_message_failure_general));
                        break;
                }
            }
        }

        @Override
        public void onScannerStatus(int status, int errorCode) {
        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent event, String throwable) {
        }

        @Override
        public void onScannerError(String stickyId, String command, ProxyOperation.OperationErrorType operationErrorType, ProxyOperation.OperationErrorCode operationErrorCode, int errorCode) {
        }

        @Override
        public void onHealthRead(String fixtureId, HealthStatus healthStatus) {
            FixtureDetailsActivity activity = activityRef.get();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Matched against fixtureId ignoring case.
            if (!fixtureId.equalsIgnoreCase(activity.fixtureId)) {
                // health read for a different fixture
                return;
            }

            Timber.i("onHealthRead for: %s - %s", activity.presence != null ? activity.presence.name : fixtureId, healthStatus.toString());
            // Stored so updateSoftware sees the freshest Wi-Fi state. A later presence with health
            // overwrites it again.
            activity.healthStatus = healthStatus;
            activity.updateWifiStatus(healthStatus);
        }
    }

    /**
     * Update the Wifi Status UI based on the last presence status
     */
    private void updateWifiStatus(HealthStatus healthStatus) {
        // With no health yet, the unknown text is shown.
        if (healthStatus == null || healthStatus.wifiStatus == null) {
            fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_unknown));
            return;
        }

        // All five unconfigured states share one message. The default case leaves the previous
        // text in place.
        switch (healthStatus.wifiStatus) {
            case UNKNOWN:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_unknown));
                break;
            case WIFI_CONFIGURED_CONNECTED:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_connected));
                break;
            case WIFI_CONFIGURED_NOT_CONNECTED:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_not_connected));
                break;
            case WIFI_CONFIGURED_CONNECT_SCHEDULED:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_scheduled));
                break;
            case WIFI_CONFIGURED_CONNECT_IN_PROGRESS:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_connecting));
                break;
            case WIFI_UNCONFIGURED_VALID_SSID:
            case WIFI_UNCONFIGURED_BAD_PASSWORD:
            case WIFI_UNCONFIGURED_INVALID_SSID:
            case WIFI_UNCONFIGURED_NOT_CONNECTED:
            case WIFI_UNCONFIGURED_CONNECTED_FACTORY_DEFAULT:
                fixtureSettingsMessage.setText(getString(R.string.wifi_status_wifi_unconfigured));
                break;
            default:
                break;
        }
    }

    /**
     * Update the SW/FW status UI based on the last presence status
     */
    private void updateSwFwStatus(Presence presence) {
        // Without health, the status reads unknown in the muted color.
        if (presence == null || presence.health == null) {
            fixtureUpdateMessage.setText(getString(R.string.update_software_status_unknown));
            fixtureUpdateMessage.setTextColor(getColor(R.color.black38));
        } else {
            if (presence.health.updateAvailable != null) {
                Timber.i("onHealthRead updateAvailable: %s ", presence.health.updateAvailable);
                // Software takes precedence: when both sw and fw are non-empty, only the software
                // message shows. The accent color is applied whenever updateAvailable is present.
                if (!TextUtils.isEmpty(presence.health.updateAvailable.sw)) {
                    fixtureUpdateMessage.setText(getString(R.string.fixture_details_update_sw_message));
                } else if (!TextUtils.isEmpty(presence.health.updateAvailable.fw)) {
                    fixtureUpdateMessage.setText(getString(R.string.fixture_details_update_fw_message));
                }

                fixtureUpdateMessage.setTextColor(getColor(R.color.accent));
            } else {
                // A null updateAvailable reads as no update, in the muted color.
                fixtureUpdateMessage.setText(getString(R.string.update_software_status_no_update));
                fixtureUpdateMessage.setTextColor(getColor(R.color.black38));
            }
        }
    }

    /**
     * Sends the request and returns at once. It is called only from onResume when the signal
     * setting is on.
     */
    private void refreshHealth() {
        // the result of this request is handled in the onHealthRead callback
        ProxySDK.readFixtureHealth(fixtureId);
    }
}
