/*
 * Shows and edits the settings of one reader, whose id and name arrive as intent extras, and sends
 * it commands through ProxySDK. While the activity is resumed and the signal setting is on, it
 * binds a BLE scanner service through a static nested listener that holds the activity only
 * weakly. Presence reports for this reader fill the name, the WiFi item's visibility and the
 * health rows, and command results come back through the same listener or through SDK callbacks.
 * Most dialogs go through the one alertDialog field, so showing a new one dismisses the last.
 * Configuring WiFi also starts a background thread that polls the stored presence, stopped through
 * the volatile connectStarted flag.
 */
package co.rallaro.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import co.rallaro.sdk.api.Fixture;
import co.rallaro.sdk.api.HealthResult;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.http.FixtureCallback;
import co.rallaro.sdk.api.http.RangeCallback;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;
import co.rallaro.sdk.util.Hex;
import co.rallaro.util.ActivityUtil;
import co.rallaro.util.ViewUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

@SuppressWarnings("unchecked")
public class FixtureSettingsActivity extends AppCompatActivity {

    /**
     * Reader id from the "fixture_id" extra; listener callbacks compare it against incoming ids so
     * that events for other readers are dropped.
     */
    String fixtureId;
    /**
     * Starts as the "fixture_name" extra, is overwritten by each matching presence's name and by a
     * local rename, and is formatted into most dialog messages.
     */
    String fixtureName;
    /**
     * The single tracked dialog; clearAlertDialog dismisses it before each new one is stored. The
     * WiFi, rename and upload input dialogs are never stored here, so they are not dismissed this
     * way.
     */
    AlertDialog alertDialog;
    /**
     * Once true it stays true, because updateFixture only re-evaluates WiFi capability while this
     * is false.
     */
    boolean hasWifi;
    /**
     * Last decoded health, written both by the listener on presence and by the watcher thread;
     * resetFixtureHealth only shows the "checking" text once this is non-null.
     */
    HealthStatus healthStatus;
    /**
     * Written by the scanner listener and read by the watcher thread, hence volatile. It stays
     * null until a matching presence arrives, and until then every action that checks it does
     * nothing.
     */
    volatile Presence presence;
    /**
     * False selects the biometric button and disables the seek bar in updateRangeUi.
     */
    boolean unlockAuto;
    /**
     * Positive magnitude of the auto-unlock RSSI, e.g. 60 for -60 dBm, and 0 when auto unlock is
     * off; getFixture and saveRange both store the absolute value.
     */
    int unlockAutoRange = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_wrapper)
    CollapsingToolbarLayout toolbarWrapper;
    @BindView(R.id.toolbar_layout)
    AppBarLayout toolbarLayout;
    @BindView(R.id.fixture_settings_scroll_view)
    ScrollView scrollView;
    @BindView(R.id.fixture_settings_upload_sw_item)
    LinearLayout uploadSwItem;
    @BindView(R.id.fixture_settings_edit_wifi_settings_item)
    LinearLayout editWifiSettingsItem;
    @BindView(R.id.fixture_settings_wifi_status)
    TextView wifiStatus;
    @BindView(R.id.fixture_settings_wifi_host_status)
    TextView wifiHostStatus;
    @BindView(R.id.fixture_settings_ota_status)
    TextView otaStatus;
    @BindView(R.id.fixture_settings_reboot_reader_item)
    LinearLayout rebootReaderItem;
    @BindView(R.id.fixture_settings_identify_reader_item)
    LinearLayout identifyReaderItem;
    @BindView(R.id.fixture_settings_reset_sw_item)
    LinearLayout resetSwItem;
    @BindView(R.id.fixture_settings_reset_fw_item)
    LinearLayout resetFwItem;
    @BindView(R.id.fixture_settings_remove_reader_item)
    LinearLayout removeReaderItem;
    @BindView(R.id.fixture_settings_reader_name_item)
    LinearLayout readerNameItem;
    @BindView(R.id.fixture_settings_reader_name)
    TextView readerName;
    @BindView(R.id.fixture_settings_reader_range_tap_in_button)
    Button rangeTapInButton;
    @BindView(R.id.fixture_settings_reader_range_hands_free_button)
    Button rangeHandsFreeButton;
    @BindView(R.id.fixture_settings_reader_range_seekbar)
    SeekBar rangeSeekBar;
    @BindView(R.id.fixture_settings_reader_range_value)
    TextView rangeValue;
    @BindView(R.id.fixture_settings_reader_range_biometric_button)
    Button rangeBiometricButton;

    /**
     * Offset between seek bar progress and RSSI magnitude: progress 40 means 60, shown as -60 dBm.
     */
    private static final int MIN_RSSI_VALUE = 20;
    /**
     * Two minutes in milliseconds, the longest the WiFi watcher thread polls before reporting a
     * failure.
     */
    private static final int UI_TIMEOUT = 120000;
    /**
     * Passed as both SSID and password by the WiFi dialog's disable button, and as filler text
     * arguments to analytics.
     */
    private static final String BLANK_VALUE = "";
    /**
     * Shared by the UI thread, listener callbacks and the watcher thread. True while a WiFi
     * configure is being watched; cleared by onPause, by WiFi error callbacks, by a configured
     * WiFi state seen in the watcher, and when the watcher exits.
     */
    volatile boolean connectStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before setContentView, and ButterKnife.bind runs before any bound
        // view is touched, since views such as toolbar are null until then.
        Timber.i("FixtureSettingsActivity onCreate");
        super.onCreate(savedInstanceState);
        ActivityUtil.setSecureWindow(getWindow());

        Intent intent = getIntent();
        fixtureName = intent.getStringExtra("fixture_name");
        fixtureId = intent.getStringExtra("fixture_id");

        setContentView(R.layout.fixture_settings_activity);
        ActivityUtil.setTaskIcon(this, R.mipmap.ic_launcher);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbarWrapper.setTitle(getString(R.string.fixture_details_settings_label));

        //Disable dragging upwards by the appbar to display the hidden content
        toolbarLayout.setExpanded(false);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) toolbarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior == null) {
            behavior = new AppBarLayout.Behavior();
        }
        ((AppBarLayout.Behavior) behavior).setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return false;
            }
        });
        params.setBehavior(behavior);

        // Pushes the scroll view down by the action bar height so its content starts below the
        // collapsed toolbar.
        int height = ViewUtil.getActionBarHeight(this);
        CoordinatorLayout.LayoutParams scrollLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        scrollLayoutParams.setMargins(0, height, 0, 0);
        scrollView.setLayoutParams(scrollLayoutParams);
        setupListeners();
        readerName.setText(fixtureName);

        // At this point unlockAuto is still false, so the biometric button is selected and the
        // seek bar disabled until getFixture answers.
        updateRangeUi(unlockAutoRange);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onResume() {
        // The service is only bound when the signal setting is on; otherwise no presence ever
        // arrives, presence stays null and the commands guarded by it do nothing. The weak
        // reference lets the service's listener outlive the activity without keeping it alive.
        Timber.i("[%s] FixtureSettingsActivity onResume", fixtureId);
        super.onResume();
        if ((boolean) ProxySDK.getSignalEnabledSetting().get()) {
            WeakReference<FixtureSettingsActivity> weakSelf = new WeakReference<>(this);
            //Bind to the service for screen.
            ProxySDK.startBleScannerService(this, false, new FixtureConnectionScannerServiceListener(weakSelf));
            refreshHealth();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses any tracked dialog before the window goes away.
        Timber.i("[%s] FixtureSettingsActivity onDestroy", fixtureId);
        clearAlertDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Unbinding stops presence updates. Clearing connectStarted makes a running watcher leave
        // its loop on the next check without showing its timeout dialog.
        Timber.i("[%s] FixtureSettingsActivity onPause", fixtureId);
        ProxySDK.unbindBleScannerService(this);
        super.onPause();
        connectStarted = false;
    }

    @Override
    public void onBackPressed() {
        Timber.i("[%s] FixtureSettingsActivity onBackPressed", fixtureId);
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.fixture_refresh, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for every item, so all menu selections are treated as consumed here; refresh
     * both shows a toast and re-requests health and fixture data.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_refresh) {
            Toast.makeText(this, R.string.fixture_refresh_message, Toast.LENGTH_LONG).show();
            refreshHealth();
        }
        return true;
    }

    /**
     * Sets up every click, editor and seek bar listener; called once from onCreate after the views
     * are bound.
     */
    private void setupListeners() {
        editWifiSettingsItem.setOnClickListener(v -> {
            String connectTitle = getString(R.string.fixture_wifi_dialog_title, fixtureName);
            String connectMessage = getString(R.string.fixture_wifi_dialog_message);
            @SuppressLint("InflateParams")
            View inflateView = View.inflate(this, R.layout.change_wifi_settings_dialog, null);
            String ssidIsRequired = getString(R.string.fixture_wifi_dialog_no_ssid);
            String passwordRequired = getString(R.string.fixture_wifi_dialog_no_password);
            TextInputEditText inputSSID = inflateView.findViewById(R.id.dialog_wifi_ssid_input);
            TextInputEditText inputPassword = inflateView.findViewById(R.id.dialog_wifi_password_input);

            //Present AlertDialog to save WiFi settings or Clear/Reset
            AlertDialog.Builder connectBuilder = new AlertDialog.Builder(this);
            connectBuilder.setMessage(connectMessage).setTitle(connectTitle);
            // The positive button gets no listener here because a builder button always dismisses
            // its dialog. The real listener is attached after show(), when getButton can return
            // the button, so invalid input can leave the dialog open.
            connectBuilder.setPositiveButton(R.string.fixture_wifi_dialog_save, null);
            // Disabling WiFi sends blank SSID and password; connectFixtureNetwork then shows its
            // status dialog but starts no watcher, because both values are empty.
            DialogInterface.OnClickListener ocl = (dialog, which) -> connectFixtureNetwork(BLANK_VALUE, BLANK_VALUE);
            connectBuilder.setNeutralButton(R.string.fixture_wifi_dialog_disable, ocl);
            connectBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            connectBuilder.setView(inflateView);
            AlertDialog connectDialog = connectBuilder.create();

            //Let the dialog take focus and show the keyboard
            if (connectDialog.getWindow() != null) {
                connectDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                connectDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
            inputSSID.requestFocus();

            connectDialog.show();
            Button positiveButton = connectDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // SSID is checked before password, so only one error is shown at a time. Valid input
            // closes the dialog before connectFixtureNetwork shows its own status dialog.
            positiveButton.setOnClickListener(button -> {
                // Enter SSID/password, should not be empty
                String ssid = inputSSID.getText().toString();
                String password = inputPassword.getText().toString();
                if (TextUtils.isEmpty(ssid)) {
                    inputSSID.setError(ssidIsRequired);
                } else if (TextUtils.isEmpty(password)) {
                    inputPassword.setError(passwordRequired);
                } else {
                    connectDialog.dismiss();
                    connectFixtureNetwork(ssid, password);
                }
            });
            // The keyboard Done action on the SSID field repeats the positive button's checks. It
            // returns true only for Done, so other editor actions keep their default handling.
            inputSSID.setOnEditorActionListener((textView, actionId, event) -> {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Enter SSID/password, should not be empty
                    String ssid = inputSSID.getText().toString();
                    String password = inputPassword.getText().toString();
                    if (TextUtils.isEmpty(ssid)) {
                        inputSSID.setError(ssidIsRequired);
                    } else if (TextUtils.isEmpty(password)) {
                        inputPassword.setError(passwordRequired);
                    } else {
                        connectDialog.dismiss();
                        connectFixtureNetwork(ssid, password);
                    }
                    handled = true;
                }
                return handled;
            });
        });

        // Rename dialog, pre-filled with the current name and using the same attach-after-show
        // button pattern so an empty name keeps it open.
        readerNameItem.setOnClickListener(v -> {
            @SuppressLint("InflateParams")
            View inflateView = View.inflate(this, R.layout.change_fixture_name_dialog, null);
            String nameIsRequired = getString(R.string.update_reader_name_required);
            TextInputEditText inputName = inflateView.findViewById(R.id.dialog_settings_name_input);

            //Present AlertDialog to save reader name. Use a listener for result.
            AlertDialog.Builder changeNameBuilder = new AlertDialog.Builder(this);
            changeNameBuilder.setTitle(R.string.update_reader_name_title);
            changeNameBuilder.setPositiveButton(R.string.update_reader_name_done_button, null);
            changeNameBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            changeNameBuilder.setView(inflateView);
            AlertDialog changeNameDialog = changeNameBuilder.create();

            //Let the dialog take focus and show the keyboard
            if (changeNameDialog.getWindow() != null) {
                changeNameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                changeNameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            inputName.setText(fixtureName);
            inputName.requestFocus();
            changeNameDialog.show();
            Button positiveButton = changeNameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(button -> {
                String updatedName = inputName.getText().toString();
                if (TextUtils.isEmpty(updatedName)) {
                    inputName.setError(nameIsRequired);
                } else {
                    changeNameDialog.dismiss();
                    // The local name changes before the server answers; the next matching presence
                    // overwrites it with presence.name() in either case.
                    this.fixtureName = updatedName;
                    updateNameAtServer(updatedName);
                }
            });
        });

        // Software upload dialog. An empty URL keeps it open with an error, and a non-empty URL
        // closes it.
        uploadSwItem.setOnClickListener(view -> {
            @SuppressLint("InflateParams")
            View inflateView = View.inflate(this, R.layout.upload_sw_dialog, null);
            String urlIsRequired = getString(R.string.upload_sw_url_required);
            TextInputEditText inputUrl = inflateView.findViewById(R.id.dialog_settings_sw_input);

            AlertDialog.Builder uploadSwBuilder = new AlertDialog.Builder(this);
            uploadSwBuilder.setTitle(R.string.fixture_settings_upload_sw_dialog_title);
            uploadSwBuilder.setPositiveButton(R.string.update_software_positive_button, (dialog, which) -> {
            });
            uploadSwBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            uploadSwBuilder.setView(inflateView);
            AlertDialog uploadSwDialog = uploadSwBuilder.create();

            //Let the dialog take focus and show the keyboard
            if (uploadSwDialog.getWindow() != null) {
                uploadSwDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                uploadSwDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }

            inputUrl.requestFocus();
            uploadSwDialog.show();
            Button positiveButton = uploadSwDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(button -> {
                String url = inputUrl.getText().toString();
                if (TextUtils.isEmpty(url)) {
                    inputUrl.setError(urlIsRequired);
                } else {
                    uploadSwDialog.dismiss();
                }
            });
        });

        // Reboot and identify go straight to sendReaderCommand, while the two factory resets go
        // through a confirmation dialog first.
        rebootReaderItem.setOnClickListener(v -> sendReaderCommand(v));
        identifyReaderItem.setOnClickListener(v -> sendReaderCommand(v));
        resetFwItem.setOnClickListener(this::showConfirmationDialog);
        resetSwItem.setOnClickListener(this::showConfirmationDialog);
        removeReaderItem.setOnClickListener(this::showRemoveReaderDialog);

        // All three range buttons share one confirmation method, which chooses its message and
        // action by view id.
        rangeTapInButton.setOnClickListener(this::showRangeConfirmationDialog);
        rangeHandsFreeButton.setOnClickListener(this::showRangeConfirmationDialog);
        rangeBiometricButton.setOnClickListener(this::showRangeConfirmationDialog);
        rangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags update the buttons and text, so the setProgress calls in
                    // updateRangeUi and disableSeekBar don't feed back. Example: progress 25 gives
                    // rssi 45, shown as -45 dBm with hands-free selected.
                    int rssi = progress + MIN_RSSI_VALUE;
                    updateRangeButton(rssi);
                    updateSeekBarText(rssi);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The confirmation is asked for only when the finger lifts, with the final value;
                // cancelling it moves the bar back to the stored range.
                int rssi = seekBar.getProgress() + MIN_RSSI_VALUE;
                showRangeConfirmationDialog(rssi);
            }
        });
    }

    /**
     * Takes the positive magnitude and negates it for both Presence.Range.fromRssi and the label,
     * so 60 is shown as -60 with the name of the range that fromRssi returns for -60.
     */
    private void updateSeekBarText(int rssi) {
        Presence.Range range = Presence.Range.fromRssi(-rssi);
        String text = getString(R.string.fixture_settings_reader_range_set_range_value_string, -rssi, range.name());
        rangeValue.setText(text);
    }

    /**
     * Progress 0 would mean 20 (-20 dBm), but the label is replaced with the disabled text, so no
     * range value is shown.
     */
    private void disableSeekBar() {
        rangeSeekBar.setEnabled(false);
        rangeSeekBar.setProgress(0);
        rangeValue.setText(getString(R.string.fixture_settings_reader_range_disabled));
    }

    /**
     * First replaces the confirmation with an informational dialog for the same view, then sends
     * the command string matching the view id; results come back through onPresenceCommand. These
     * commands use fixtureId, so they are sent even while presence is null, and analytics then
     * receives null.
     */
    private void sendReaderCommand(View view) {
        showAlertDialog(view);
        if (view.getId() == rebootReaderItem.getId()) {
            ProxySDK.sendPresenceCommand(fixtureId, "reset");
            // Log Analytics
            App.getAnalytics().fixtureSettingsUpdated(presence, 0, 0, BLANK_VALUE,
                    BLANK_VALUE, 0, 0, false, false, true);
        } else if (view.getId() == resetSwItem.getId()) {
            App.getAnalytics().fixtureReset(presence, true, false);
            ProxySDK.sendPresenceCommand(fixtureId, "reset-to-factory-sw");
        } else if (view.getId() == resetFwItem.getId()) {
            App.getAnalytics().fixtureReset(presence, false, true);
            ProxySDK.sendPresenceCommand(fixtureId, "reset-to-factory-fw");
        } else if (view.getId() == identifyReaderItem.getId()) {
            ProxySDK.sendPresenceCommand(fixtureId, "identify");
            // Log Analytics
            App.getAnalytics().fixtureSettingsUpdated(presence, 0, 0, BLANK_VALUE,
                    BLANK_VALUE, 0, 0, false, true, false);
        }
    }

    /**
     * Needs an active connected network on the phone, otherwise it shows a toast and returns. It
     * then needs a presence, since the SDK call uses presence.id.
     */
    private void connectFixtureNetwork(String ssid, String password) {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            Toast.makeText(this, R.string.fixture_settings_wifi_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        if (presence != null) {
            Timber.i("[%s] connectFixtureNetwork SSID=%s", fixtureId, ssid);
            if (!isFinishing()) {
                // The status dialog is not cancelable and has no buttons, so it stays until an
                // onConnectNetwork callback or the watcher timeout replaces it.
                showOperationStatusDialog(
                        getString(R.string.fixture_settings_wifi_network_settings_title),
                        getString(R.string.fixture_settings_wifi_loading_dialog_message),
                        false);
                // The flag is set before the thread starts so the loop condition holds on its
                // first check; the disable path, with both values blank, leaves it untouched.
                if (!TextUtils.isEmpty(ssid) || !TextUtils.isEmpty(password)) {
                    connectStarted = true;
                    //Watch the fixture health for up to two minutes before showing an error
                    startConnectionWatcher();
                }

                // Log Analytics
                App.getAnalytics().fixtureSettingsUpdated(presence, System.currentTimeMillis(), 0, BLANK_VALUE,
                        BLANK_VALUE, 0, 0, false, false, false);
                ProxySDK.configureFixtureNetwork(presence.id, fixtureId, ssid, password);
            }
        }
    }

    /**
     * Same network and presence checks as connectFixtureNetwork. The result arrives in
     * onUpdateNameStatus. connectStarted is set here, but no watcher is started for a rename.
     */
    private void updateNameAtServer(String updatedName) {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            Toast.makeText(this, R.string.fixture_settings_wifi_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        if (presence != null) {
            Timber.i("[%s] updateNameAtServer updatedName=%s", fixtureId, updatedName);
            if (!isFinishing()) {
                connectStarted = true;
                ProxySDK.updateName(fixtureId, updatedName);
                // Log Analytics
                App.getAnalytics().fixtureSettingsUpdated(presence, 0, 0, BLANK_VALUE,
                        BLANK_VALUE, 0, 0, true, false, false);
            }
        }
    }

    /**
     * Does nothing before any health has been decoded. Afterwards it shows "checking" in all three
     * rows until the next matching presence redraws them.
     */
    private void resetFixtureHealth() {
        if (healthStatus == null) {
            return;
        }
        wifiStatus.setText(getString(R.string.status_checking));
        wifiHostStatus.setText(getString(R.string.status_checking));
        otaStatus.setText(getString(R.string.status_checking));
    }

    /**
     * The connected WiFi state uses a dedicated string; every other state, and both host and OTA
     * status, show the string resource that their enum value supplies.
     */
    private void updateFixtureHealth(HealthStatus status) {
        if (status == null) {
            return;
        }
        if (status.wifiStatus == HealthStatus.WifiStatus.WIFI_CONFIGURED_CONNECTED) {
            wifiStatus.setText(getString(R.string.wifi_status_connected));
        } else {
            wifiStatus.setText(status.wifiStatus.getDescriptionResourceId());
        }
        wifiHostStatus.setText(status.wifiHostStatus.getDescriptionResourceId());
        otaStatus.setText(status.wifiOtaStatus.getDescriptionResourceId());
    }

    /**
     * Refreshes the name from each presence. WiFi capability is checked only once health is
     * present and only while hasWifi is false. INVISIBLE keeps the item's layout space.
     */
    private void updateFixture(Presence presence) {
        if (presence == null) {
            return;
        }
        fixtureName = presence.name();
        readerName.setText(fixtureName);
        if (presence.health != null && !hasWifi) {
            hasWifi = presence.isUpdateViaWifiCapable();
            if (hasWifi) {
                editWifiSettingsItem.setVisibility(View.VISIBLE);
            } else {
                editWifiSettingsItem.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Polls once a second. Each round copies the volatile presence into a local, decodes its
     * health and stores it in healthStatus. It stops when health reports either configured WiFi
     * state, or when an error callback or onPause clears the flag.
     */
    private void startConnectionWatcher() {
        Thread thread = new Thread(() -> {
            try {
                long timeout = System.currentTimeMillis() + UI_TIMEOUT;
                long now = System.currentTimeMillis();
                while (now < timeout && connectStarted) {
                    // The time is read before sleeping, so the check after the sleep uses a
                    // one-second-old time and the loop can run about one second past UI_TIMEOUT.
                    now = System.currentTimeMillis();
                    Thread.sleep(1000);
                    Presence current = presence;
                    //Stop watching once the fixture reports a configured WiFi state
                    if (current.health != null) {
                        HealthResult healthResult = new HealthResult(current.health.model.getBytes(),
                                current.health.hw.getBytes(), current.health.fw.getBytes(),
                                current.health.sw.getBytes(), Hex.decodeHex(current.health.health.toCharArray()));
                        healthStatus = healthResult.healthStatus;
                        // The break only leaves the switch. The loop ends because connectStarted
                        // is now false, and any other WiFi status keeps it polling.
                        switch (healthResult.healthStatus.wifiStatus) {
                            case WIFI_CONFIGURED_CONNECTED:
                            case WIFI_CONFIGURED_NOT_CONNECTED:
                                connectStarted = false;
                                Timber.d("Connect network success");
                                // Log Analytics
                                App.getAnalytics().fixtureSettingsUpdated(current, 0, System.currentTimeMillis(), BLANK_VALUE,
                                        BLANK_VALUE, 0, 0, false, false, false);
                                break;
                        }
                    }
                }
                // Still set only if no configured state was seen and nothing else cleared the flag
                // within the window. The failure dialog has to be posted to the UI thread because
                // this runs on the watcher thread.
                if (connectStarted) {
                    runOnUiThread(() -> {
                        clearAlertDialog();
                        showAlertDialog(getString(R.string.fixture_settings_connect_wifi_title), getString(R.string.fixture_settings_wifi_loading_dialog_message_command_failure_general));
                    });
                }
                connectStarted = false;
            } catch (InterruptedException e) {
                Timber.i(e);
                connectStarted = false;
            }
        });
        thread.start();
    }

    /**
     * Blanks the health rows, asks the SDK to read health and reloads the server record. The
     * health rows are redrawn only from onPresence, because the listener's onHealthRead is empty.
     */
    private void refreshHealth() {
        resetFixtureHealth();
        readHealth(fixtureId);
        getFixture(fixtureId);
    }

    /**
     * Copies the server's auto-unlock flag and range. Math.abs turns a stored -60 into 60 to match
     * the positive convention of unlockAutoRange. A failure is ignored, so the UI keeps its
     * previous state.
     */
    private void getFixture(String id) {
        ProxySDK.getFixture(id, new FixtureCallback() {
            @Override
            public void onResponse(Fixture result) {
                unlockAuto = result.unlockAuto;
                unlockAutoRange = Math.abs(result.unlockAutoRange);
                updateRangeUi(unlockAutoRange);
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Static so the nested listener can call it without an activity.
     */
    private static void readHealth(String id) {
        ProxySDK.readFixtureHealth(id);
    }

    /**
     * Picks title and message by view id; a view that matches none leaves both as empty strings.
     */
    private void showAlertDialog(View view) {
        String title = "", message = "";
        if (view.getId() == rebootReaderItem.getId()) {
            title = getString(R.string.reboot_reader_title);
            message = getString(R.string.reboot_reader_message);
        } else if (view.getId() == identifyReaderItem.getId()) {
            title = getString(R.string.identify_reader_title);
            message = getString(R.string.identify_reader_message);
        } else if (view.getId() == resetSwItem.getId()) {
            title = getString(R.string.sw_factory_reset_confirmation_title);
            message = getString(R.string.sw_factory_reset_confirmation_message, fixtureName);
        } else if (view.getId() == resetFwItem.getId()) {
            title = getString(R.string.fw_factory_reset_confirmation_title);
            message = getString(R.string.fw_factory_reset_confirmation_message, fixtureName);
        }
        showAlertDialog(title, message);
    }

    /**
     * Replaces the tracked dialog with a simple OK dialog. Callers pass a null title for the range
     * results. Skipped while finishing.
     */
    private void showAlertDialog(String title, String message) {
        if (!isFinishing()) {
            clearAlertDialog();
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(title);
            alertBuilder.setMessage(message);
            alertBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The WiFi flow passes false, so back and outside touches cannot close it.
     */
    private void showOperationStatusDialog(String title, String message, boolean cancelable) {
        if (!isFinishing()) {
            clearAlertDialog();
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
            alertBuilder.setTitle(title);
            alertBuilder.setMessage(message);
            alertBuilder.setCancelable(cancelable);
            alertDialog = alertBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Factory reset confirmation. The positive button passes the same view on to
     * sendReaderCommand, whose id then picks the software or firmware reset command.
     */
    private void showConfirmationDialog(View view) {
        if (!isFinishing()) {
            clearAlertDialog();
            int mainMessageId = 0;
            int positiveResId = 0;
            int mainTitleId = 0;
            if (view.getId() == resetSwItem.getId()) {
                mainTitleId = R.string.sw_factory_reset_title;
                mainMessageId = R.string.sw_factory_reset_message;
                positiveResId = R.string.sw_factory_reset_positive_button;
            } else if (view.getId() == resetFwItem.getId()) {
                mainTitleId = R.string.fw_factory_reset_title;
                mainMessageId = R.string.fw_factory_reset_message;
                positiveResId = R.string.fw_factory_reset_positive_button;
            }
            AlertDialog.Builder confirmationBuilder = new AlertDialog.Builder(this);
            confirmationBuilder.setTitle(mainTitleId).setMessage(getString(mainMessageId, fixtureName));
            confirmationBuilder.setPositiveButton(positiveResId, (dialog, which) -> sendReaderCommand(view));
            confirmationBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
            alertDialog = confirmationBuilder.create();
            alertDialog.show();
        }
    }

    private void showCommandError() {
        if (!isFinishing()) {
            showAlertDialog(
                    getString(R.string.fixture_settings_command_error_title),
                    getString(R.string.fixture_settings_command_error_message));
        }
    }

    /**
     * While finishing it neither dismisses nor clears the field.
     */
    private void clearAlertDialog() {
        if (!isFinishing()) {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            alertDialog = null;
        }
    }

    /**
     * Any view other than the three range buttons returns after the current dialog is dismissed,
     * without showing anything.
     */
    private void showRangeConfirmationDialog(@NonNull View view) {
        if (!isFinishing()) {
            clearAlertDialog();
            String mainMessage = BLANK_VALUE;
            String title = getString(R.string.fixture_settings_reader_range_set_title);
            if (view.getId() == rangeTapInButton.getId()) {
                mainMessage = getString(R.string.fixture_settings_reader_range_set_classic_message, fixtureName);
            } else if (view.getId() == rangeHandsFreeButton.getId()) {
                mainMessage = getString(R.string.fixture_settings_reader_range_set_magic_message, fixtureName);
            } else if (view.getId() == rangeBiometricButton.getId()) {
                mainMessage = getString(R.string.fixture_settings_reader_range_set_biometric_message, fixtureName);
            } else {
                return;
            }
            AlertDialog.Builder confirmationBuilder = new AlertDialog.Builder(this);
            confirmationBuilder.setTitle(title);
            confirmationBuilder.setMessage(mainMessage);
            confirmationBuilder.setPositiveButton(R.string.fixture_settings_reader_range_set_range_button, (dialog, which) -> {
                // Biometric turns auto unlock off instead of saving a range.
                if (view.getId() == rangeBiometricButton.getId()) {
                    disableAutoUnlock();
                } else {
                    // Hands-free and tap-in use fixed RSSI values
                    int range = view.getId() == rangeHandsFreeButton.getId() ? -77 : -42;
                    saveRange(range);
                }
            });
            // Cancelling restores the buttons and seek bar from the stored range, undoing any
            // preview the user dragged.
            confirmationBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> updateRangeUi(unlockAutoRange));
            alertDialog = confirmationBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * The rssi is the positive seek bar value, e.g. 65, formatted as -65 together with its range
     * name into the confirmation message.
     */
    private void showRangeConfirmationDialog(int rssi) {
        if (!isFinishing()) {
            clearAlertDialog();
            Presence.Range presenseRange = Presence.Range.fromRssi(-rssi);
            String rangeText = getString(R.string.fixture_settings_reader_range_set_range_value_string, -rssi, presenseRange.name());
            String title = getString(R.string.fixture_settings_reader_range_set_title);
            String message = getString(R.string.fixture_settings_reader_range_set_range_value_message, rangeText, fixtureName);

            AlertDialog.Builder confirmationBuilder = new AlertDialog.Builder(this);
            confirmationBuilder.setTitle(title);
            confirmationBuilder.setMessage(message);
            confirmationBuilder.setPositiveButton(R.string.fixture_settings_reader_range_set_range_button, (dialog, which) -> {
                saveRange(rssi);
            });
            confirmationBuilder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                updateRangeUi(unlockAutoRange);
            });
            alertDialog = confirmationBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Requires a presence because the SDK call uses its stickyId, which onPresence only accepts
     * when it equals fixtureId. The range is sent as -|rssi|, so it is never positive. Analytics
     * receives the old and new values negated.
     */
    private void saveRange(int rssi) {
        if (presence != null) {
            //Update the range on the reader
            int range = Math.abs(rssi);
            // Log Analytics
            App.getAnalytics().fixtureSettingsUpdated(presence, 0, 0, BLANK_VALUE,
                    "biometric", -unlockAutoRange, -range, false, false, true);
            ProxySDK.saveRange(presence.stickyId, -range, new RangeCallback() {
                @Override
                public void onResponse() {
                    String message = getString(R.string.fixture_settings_reader_range_success_message);
                    showAlertDialog(null, message);
                    // Auto unlock becomes enabled and the new magnitude is kept only after the
                    // server accepts it.
                    unlockAuto = true;
                    unlockAutoRange = range;
                    updateRangeUi(unlockAutoRange);
                }

                @Override
                public void onFailure(Throwable error) {
                    // The UI returns to the last saved range, an error is shown, and health is
                    // read again.
                    updateRangeUi(unlockAutoRange);
                    String message = getString(R.string.fixture_settings_reader_range_error_message);
                    showAlertDialog(null, message);
                    readHealth(fixtureId);
                }
            });
        }
    }

    /**
     * Analytics receives the old range negated and 0 as the new one. Success sets unlockAuto false
     * and the range to 0, which puts the UI back in biometric mode.
     */
    private void disableAutoUnlock() {
        if (presence != null) {
            // Log Analytics
            App.getAnalytics().fixtureSettingsUpdated(presence, 0, 0, BLANK_VALUE,
                    "biometric", -unlockAutoRange, 0, false, false, true);
            ProxySDK.disableAutoUnlock(presence.stickyId, new RangeCallback() {
                @Override
                public void onResponse() {
                    String message = getString(R.string.fixture_settings_reader_range_success_message);
                    showAlertDialog(null, message);
                    unlockAuto = false;
                    unlockAutoRange = 0;
                    updateRangeUi(unlockAutoRange);
                }

                @Override
                public void onFailure(Throwable error) {
                    updateRangeUi(unlockAutoRange);
                    String message = getString(R.string.fixture_settings_reader_range_error_message);
                    showAlertDialog(null, message);
                    readHealth(fixtureId);
                }
            });
        }
    }

    /**
     * The parameter shadows the field; callers pass the stored value. When enabled, progress is
     * the magnitude minus 20, so 42 gives progress 22.
     */
    private void updateRangeUi(int unlockAutoRange) {
        if (!unlockAuto) {
            rangeBiometricButton.setSelected(true);
            rangeTapInButton.setSelected(false);
            rangeHandsFreeButton.setSelected(false);
            disableSeekBar();
        } else {
            rangeSeekBar.setEnabled(true);
            rangeBiometricButton.setSelected(false);
            updateRangeButton(unlockAutoRange);
            updateSeekBarText(unlockAutoRange);
            rangeSeekBar.setProgress(unlockAutoRange - MIN_RSSI_VALUE);
        }
    }

    private void updateRangeButton(int unlockAutoRange) {
        // Magnitudes up to 42 select tap-in and larger ones select hands-free: 40 gives -40 >=
        // -42, so tap-in; 43 gives -43, so hands-free.
        if (-unlockAutoRange >= -42) {
            rangeTapInButton.setSelected(true);
            rangeHandsFreeButton.setSelected(false);
        } else {
            rangeTapInButton.setSelected(false);
            rangeHandsFreeButton.setSelected(true);
        }
    }

    /**
     * First of two removal dialogs. Its positive button opens the final confirmation, which
     * dismisses this one.
     */
    private void showRemoveReaderDialog(View view) {
        if (!isFinishing()) {
            clearAlertDialog();
            String title = getString(R.string.fixture_settings_deactivate_device_dialog_title, fixtureName);
            String message = getString(R.string.fixture_settings_deactivate_device_dialog_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.fixture_settings_remove_reader_label,
                    (dialog, which) -> showRemoveReaderConfirmationDialog());
            builder.setNegativeButton(android.R.string.cancel, null);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * The delete is sent by fixtureId and its result arrives in onFixtureDeleteStatus; analytics
     * is given presence as it is, null or not.
     */
    private void showRemoveReaderConfirmationDialog() {
        if (!isFinishing()) {
            clearAlertDialog();
            String title = getString(R.string.fixture_settings_deactivate_device_confirm_dialog_title);
            String message = getString(R.string.fixture_settings_deactivate_device_confirm_dialog_message, fixtureName);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.fixture_settings_deactivate_device_confirm_dialog_button,
                    (dialog, which) -> {
                        // Log into Analytics
                        App.getAnalytics().fixtureRemoved(presence);
                        ProxySDK.deleteFixture(fixtureId);
                    });
            builder.setNegativeButton(android.R.string.cancel, null);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Static with a weak reference, so the bound service holds no strong link to the activity.
     * Each callback fetches the activity, returns if it was collected or is finishing, and handles
     * only events whose id matches fixtureId.
     */
    private static class FixtureConnectionScannerServiceListener implements BleAdminScannerServiceListener {
        private WeakReference<FixtureSettingsActivity> activityRef;

        FixtureConnectionScannerServiceListener(WeakReference<FixtureSettingsActivity> wrActivity) {
            this.activityRef = wrActivity;
        }

        @Override
        public void onStart(boolean success) {
        }

        /**
         * Updates the screen when the watched fixture is seen.
         */
        @Override
        public void onPresence(Presence presence) {
            FixtureSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Compared case-sensitively here, while the name, network and delete callbacks ignore
            // case.
            if (presence.stickyId != null && presence.stickyId.equals(activity.fixtureId)) {
                activity.presence = presence;
                activity.updateFixture(presence);
                if (presence.health != null) {
                    // Health arrives as strings; the model, hw, fw and sw strings go in as bytes,
                    // and the health field is hex-decoded before HealthResult builds the status.
                    HealthResult healthResult = new HealthResult(presence.health.model.getBytes(),
                            presence.health.hw.getBytes(), presence.health.fw.getBytes(),
                            presence.health.sw.getBytes(), Hex.decodeHex(presence.health.health.toCharArray()));
                    activity.healthStatus = healthResult.healthStatus;
                    activity.updateFixtureHealth(healthResult.healthStatus);
                }
            }
        }

        @Override
        public void onPresenceList(List<Presence> presenceList) {

        }

        @Override
        public void onPresenceSoftwareUpdate(int reason, int code, String fixtureId) {

        }

        @Override
        public void onPresenceConfigure(int reason, int code, String fixtureId) {

        }

        /**
         * Logs before the activity check. For this reader, reason 0 with code 1 shows an error and
         * rereads health; reason 1 shows an error only for code 3 but always rereads health; other
         * reasons are ignored.
         */
        @Override
        public void onPresenceCommand(String fixtureId, String command, int reason, int code) {
            Timber.d("[%s] sendPresenceCommand %s - status:%d code:%d ", fixtureId, command, reason, code);
            FixtureSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (fixtureId.equals(activity.fixtureId)) {
                if (reason == 0) {
                    if (code == 1) {
                        activity.showCommandError();
                        readHealth(fixtureId);
                    }
                } else if (reason == 1) {
                    if (code == 3) {
                        activity.showCommandError();
                    }
                    readHealth(fixtureId);
                }
            }
        }

        @Override
        public void onUpdateNameStatus(String fixtureId, int reason, int code) {
            FixtureSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (fixtureId.equalsIgnoreCase(activity.fixtureId)) {
                Timber.d("[%s] onUpdateNameStatus status:%d code:%d", fixtureId, reason, code);
                // Any reason other than 0 shows the failure message.
                if (reason == 0) {
                    String message = activity.getString(R.string.update_reader_name_success_message);
                    String title = activity.getString(R.string.update_reader_name_result_title);
                    activity.showAlertDialog(title, message);
                } else {
                    String message = activity.getString(R.string.update_reader_name_failure_message);
                    String title = activity.getString(R.string.update_reader_name_result_title);
                    activity.showAlertDialog(title, message);
                }
            }
        }

        @Override
        public void onConnectNetwork(String fixtureId, int reason, int code, String errorMessage) {
            Timber.i("[%s] onConnectNetwork status:%d, code:%d", fixtureId, reason, code);
            FixtureSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (fixtureId.equalsIgnoreCase(activity.fixtureId)) {
                String message;
                String title = activity.getString(R.string.fixture_settings_connect_wifi_title);
                // Reason 0 leaves connectStarted set, so the watcher keeps polling. Code 1 swaps
                // in another non-cancelable progress dialog, and code 2 shows one that can be
                // closed.
                if (reason == 0) {
                    if (code == 1) {
                        //Dismiss current dialog, show another with the updated message
                        activity.clearAlertDialog();
                        message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_message_http_success);
                        activity.showOperationStatusDialog(title, message, false);
                    } else if (code == 2) {
                        //Dismiss current dialog, show another with the updated message
                        activity.clearAlertDialog();
                        message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_message_command_success);
                        activity.showAlertDialog(title, message);
                    }
                } else if (reason == 1) {
                    // Every code under reason 1 clears connectStarted, so the watcher stops
                    // without its own timeout dialog. Codes 1, 2, 4, 5, 7 and 8 share one message,
                    // which includes the code number.
                    switch (code) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 7:
                        case 8:
                            message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_error_missing_data, code);
                            activity.connectStarted = false;
                            break;
                        case 9:
                            message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_error_command);
                            activity.connectStarted = false;
                            break;
                        case 10:
                            message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_error_http, errorMessage);
                            activity.connectStarted = false;
                            break;
                        case 11:
                            message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_error_command_written);
                            activity.connectStarted = false;
                            break;
                        default:
                            message = activity.getString(R.string.fixture_settings_wifi_loading_dialog_error);
                            activity.connectStarted = false;
                    }
                    activity.clearAlertDialog();
                    activity.showAlertDialog(title, message);
                }
            }
        }

        @Override
        public void onFixtureDeleteStatus(String fixtureId, int reason, int code) {
            FixtureSettingsActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (fixtureId.equalsIgnoreCase(activity.fixtureId)) {
                Timber.d("[%s] onFixtureDeleteStatus status:%d code:%d", fixtureId, reason, code);
                // Success builds its dialog directly and stores it as the tracked one. OK starts
                // MainActivity with CLEAR_TOP, which removes the activities above an existing
                // MainActivity in the task, this one included.
                if (reason == 0) {
                    String title = activity.getString(R.string.fixture_settings_remove_reader_success_title);
                    String message = activity.getString(R.string.fixture_settings_remove_reader_success_message);

                    activity.clearAlertDialog();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        //Go back to the MainActivity by clearing the Fixture screen
                        Intent mainActivityIntent = new Intent(activity, MainActivity.class);
                        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(mainActivityIntent);
                    });
                    activity.alertDialog = builder.create();
                    activity.alertDialog.show();
                } else if (reason == 1) {
                    String message = activity.getString(R.string.fixture_settings_remove_reader_failure_message);
                    String title = activity.getString(R.string.fixture_settings_remove_reader_failure_title);
                    activity.showAlertDialog(title, message);
                }
            }
        }

        @Override
        public void onFixtureClearCacheStatus(String fixtureId, int reason, int code) {

        }

        @Override
        public void onScannerEvent(Presence presence, ProxyOperation.OperationEvent operationEvent, String fixtureId) {

        }

        @Override
        public void onScannerError(String fixtureId, String error, ProxyOperation.OperationErrorType operationType,
                                   ProxyOperation.OperationErrorCode errorType, int gattStatus) {

        }

        /**
         * Health results from this callback are ignored; the screen takes health only from
         * presence reports in onPresence.
         */
        @Override
        public void onHealthRead(String fixtureId, HealthStatus healthStatus) {

        }

        @Override
        public void onScannerStatus(int status, int code) {

        }
    }
}
