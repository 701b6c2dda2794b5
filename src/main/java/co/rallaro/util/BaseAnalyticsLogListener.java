/*
 * Builds analytics events as Bundles and hands each one to the abstract logEvent(String, Bundle)
 * that a subclass implements. Each Bundle combines caller arguments with device state read through
 * AnalyticsUtil, ProxySDK and LogUtil. Most methods log at once. The four troubleshoot methods go
 * through logEventWithClosestDetails instead: when the signal setting is on, it starts a BLE
 * scanner whose presence-list callback adds the strongest fixture's details to the same Bundle,
 * then logs and unbinds after a 2000 ms delay. Static toggle flags are shared by every instance.
 * Callers set them when wifi, Bluetooth or airplane mode changes, and troubleshootNetwork reports
 * and clears one flag per call.
 */
package co.rallaro.util;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import co.rallaro.App;
import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.services.BleAdminScannerServiceListener;
import co.rallaro.sdk.services.ProxyOperation;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * BaseAnalyticsLogListener builds and logs analytics events.
 */
@SuppressWarnings("WeakerAccess")
public abstract class BaseAnalyticsLogListener {

    /**
     * Milliseconds that logEventWithClosestDetails waits before unbinding the scanner and sending.
     * Fixture fields reach the Bundle only if a presence list is delivered within this window.
     */
    private static final long SEND_EVENT_DELAY = 2000;

    /**
     * These flags are static, so every instance and the class itself read and write the same
     * values, including through the instance setters below.
     */
    private static boolean appLaunched;
    /**
     * Set by callers through setAirplaneModeToggled. troubleshootNetwork reports airplane only
     * when neither the wifi nor the Bluetooth flag is set, and only then clears it.
     */
    private static boolean airplaneModeToggled;
    /**
     * Highest priority in troubleshootNetwork. It is cleared only when its event is actually
     * built, not when airplane mode suppresses it.
     */
    private static boolean wifiToggled;
    /**
     * Checked by troubleshootNetwork only when wifiToggled is false, so a pending wifi toggle
     * delays its report by at least one call.
     */
    private static boolean bluetoothToggled;

    /**
     * Static and instance variants all touch the same static fields, so a reset through any
     * instance affects every other instance.
     */
    public static void resetAirplaneMode() { airplaneModeToggled = false; }
    public void setAirplaneModeToggled() { airplaneModeToggled = true; }
    public static void resetWifiToggled() { wifiToggled = false; }
    public void setWifiToggled() { wifiToggled = true; }
    public void resetBluetoothToggled() { bluetoothToggled = false; }
    public void setBluetoothToggled() { bluetoothToggled = true; }
    public void setAppLaunched() { appLaunched = true; }
    public void resetAppLaunched() { appLaunched = false; }

    /**
     * In this class only troubleshootApp clears this flag; setting it is left to callers.
     */
    public boolean isAppLaunched() { return appLaunched; }
    public static boolean isBluetoothToggled() { return bluetoothToggled; }
    public static boolean isAirplaneModeToggled() { return airplaneModeToggled; }
    public static boolean isWifiToggled() { return wifiToggled; }

    /**
     * Called before the login, app-open and account setup events are built, so the subclass can
     * attach the current user to them. This class never passes a user id itself.
     */
    public abstract void updateUserId();

    /**
     * Receives org_id from accountSetupCompleted and cardActivity, each time before that method's
     * event is logged.
     */
    public abstract void setUserParameter(String key, String value);

    public abstract void logEvent(String event);


    /**
     * Sink for every event built in this class. It is called synchronously, or for troubleshoot
     * events from the delayed runnable on the Handler's thread.
     */
    public abstract void logEvent(String event, Bundle bundle);

    /**
     * Used to report when someone taps on a notification
     * @param type Notification type
     * @param content Notification content
     * @param distance SDK - fixture distance
     * @param rssi SDK - fixture rssi
     */
    public void notificationClicked(String type, String content, String distance, String rssi) {
        // Distance and rssi arrive already formatted as strings and are stored unchanged alongside
        // the notification type and content.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("type", type);
        bundle.putString("content", content);
        bundle.putString("fixture_distance", distance);
        bundle.putString("fixture_rssi", rssi);
        logEvent("notification_clicked", bundle);
    }

    public void troubleshootNetwork() {
        // Nothing is logged unless at least one toggle flag is set, so calls made while no toggle
        // is pending do nothing.
        if (!isWifiToggled() && !isBluetoothToggled() && !isAirplaneModeToggled()) {
            return;
        }

        // Logs all three flags before any is cleared, so the debug line shows the state that chose
        // the branch.
        Timber.d("troubleshootNetwork sent wifi:%s bt:%s airplane:%s",
                isWifiToggled(), isBluetoothToggled(), isAirplaneModeToggled());

        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());

        // Only one flag is reported and cleared per call, in priority wifi, then Bluetooth, then
        // airplane. Example: with wifi and Bluetooth both set, the first call sends toggle_event
        // wifi and clears wifi, and Bluetooth stays set for the next call.
        if (isWifiToggled()) {
            // Ignore the Wifi toggled event while airplane mode is enabled.
            if (AnalyticsUtil.getAirplaneModeEnabled()) {
                // Returning here leaves wifiToggled set, so each later call re-enters this branch
                // until airplane mode is off. The Bluetooth and airplane flags are not examined
                // meanwhile.
                return;
            }
            bundle.putString("toggle_event", "wifi");
            resetWifiToggled();
        } else if (isBluetoothToggled()) {
            // Ignore the Bluetooth toggled event while airplane mode is enabled.
            if (AnalyticsUtil.getAirplaneModeEnabled()) {
                // As in the wifi branch, bluetoothToggled stays set on this early return, so the
                // airplane flag is not reached while it is pending.
                return;
            }
            bundle.putString("toggle_event", "bluetooth");
            resetBluetoothToggled();
        } else {
            // Reached only with airplaneModeToggled true, because the early return above rules out
            // the case where all three flags are false.
            bundle.putString("toggle_event", "airplane");
            resetAirplaneMode();
        }
        // Airplane state is read again after the branch, so it reflects the moment of sending
        // rather than the moment of the toggle.
        bundle.putBoolean("airplanemode_on", AnalyticsUtil.getAirplaneModeEnabled());
        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        boolean isAuth = ProxySDK.isAuth();
        // Token state is flattened to the strings valid or invalid, matching the other events in
        // this class that carry an oauth key.
        bundle.putString("oauth", isAuth ? "valid" : "invalid");
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        // adv_roaming_id is left out, rather than stored as null, when no id is available. The
        // same pattern repeats in the other troubleshoot and unlock events.
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        // NFC state is read through LogUtil with the application context, so this needs no
        // Activity.
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putInt("battery_percent", AnalyticsUtil.getBatteryLevel());

        // Goes through the delayed path, so the event is sent about two seconds later.
        // Closest-fixture fields and both version keys are added when a scan result arrives in
        // time.
        logEventWithClosestDetails("troubleshoot_network", bundle, true);
    }

    /**
     * @param answer       Answer given on troubleshoot feedback
     * @param issue        Actions engaged during troubleshoot feedback as part of help dialog
     * @param reportIssue  Actions engaged during troubleshoot feedback as part of report issue flow
     */
    public void troubleshootFeedback(String answer, String issue, String reportIssue) {
        // The three caller strings are stored as given under separate keys. None of them is
        // checked for null.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("feedback_clicked", answer);
        bundle.putString("help_actions", issue);
        bundle.putString("report_issue_actions", reportIssue);
        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putInt("battery_percent", AnalyticsUtil.getBatteryLevel());
        // Stored as readable text rather than a boolean, e.g. "Low power state enabled: true".
        // This key appears only in this event.
        bundle.putString("battery_state", "Low power state enabled: " + AnalyticsUtil.isLowPower());

        // Same delayed path as troubleshootNetwork, so the feedback answer is logged together with
        // the closest fixture seen during the scan window.
        logEventWithClosestDetails("troubleshoot_feedback", bundle, true);
    }

    /**
     * @param cardsReceived   Were the cards refreshed?
     * @param cardInteractive Did the user interact with any card?
     */
    public void troubleshootCards(boolean cardsReceived, boolean cardInteractive) {
        // Unlike troubleshootNetwork, this method has no precondition and always logs.
        Timber.d("troubleshootCards sent cardsRefreshed:%s cardClicked:%s",
                cardsReceived, cardInteractive);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("cards_refreshed", cardsReceived);
        bundle.putBoolean("card_clicked", cardInteractive);
        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putInt("battery_percent", AnalyticsUtil.getBatteryLevel());

        // Sent through the delayed scan path, like the other troubleshoot events.
        logEventWithClosestDetails("troubleshoot_cards", bundle, true);
    }

    public void accountSetupStarted() {
        // updateUserId runs before the Bundle is built and logged, so the subclass can associate
        // this event with the current user.
        updateUserId();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        logEvent("account_setup_started", bundle);
    }

    /**
     * @param hasEmail Has an associated email?
     * @param hasName Named User?
     * @param hasPhoto Set a profile photo?
     * @param hasBluetooth Enabled Bluetooth?
     */
    public void accountSetupContinued(boolean hasEmail, boolean hasName, boolean hasPhoto,
                                      boolean hasBluetooth) {
        // The four caller flags describe the setup progress. bt_allowed and bt_on are read live,
        // so bt_set can differ from the current Bluetooth state.
        updateUserId();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("email_verified", hasEmail);
        bundle.putBoolean("name_set", hasName);
        bundle.putBoolean("photo_set", hasPhoto);
        bundle.putBoolean("bt_set", hasBluetooth);
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        logEvent("account_setup_continued", bundle);
    }

    public void accountSetupCompleted() {
        // org_id is set as a user parameter before the event is logged. The Bundle itself carries
        // no org id.
        setUserParameter("org_id", AnalyticsUtil.getUserOrgId());
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        logEvent("account_setup_completed", bundle);

    }

    /**
     * updatedItem is stored as given and is the only detail besides the device id.
     */
    public void accountUpdated(String updatedItem) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("updated_item", updatedItem);
        logEvent("account_updated", bundle);
    }

    /**
     * Track card activity
     * @param orgId ID of the organization the card belongs to
     */
    public void cardActivity(boolean cardReceived, boolean cardAccepted,
            int numberOfAcceptedCards, boolean cardDenied, boolean cardExpired, String orgId) {

        // Here org_id becomes a user parameter rather than a Bundle key, and the subclass receives
        // it before the event.
        setUserParameter("org_id", orgId);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putInt("number_of_accepted_cards", numberOfAcceptedCards);
        // The four flags are packed into one string in key order. Example: received true, accepted
        // true, denied false, expired false gives "true|true|false|false". The accepted-card count
        // is sent separately as an int.
        bundle.putString("received|accepted|denied|expired",
                cardReceived + "|" + cardAccepted + "|" + cardDenied + "|"+ cardExpired);
        logEvent("card_activity", bundle);

    }

    public void login() {
        // Like appOpened and the account setup events, this calls updateUserId first so the
        // subclass can refresh the user before logging.
        updateUserId();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        logEvent("login", bundle);
    }

    /**
     * Track app launch
     * @param reason Launch reason
     */
    public void appOpened(String reason) {
        updateUserId();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("app_launch_reason", reason);
        logEvent("app_opened", bundle);
    }

    public void signOut() {
        // Only the device id is attached, and updateUserId is not called first.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        logEvent("sign_out", bundle);
    }

    /**
     * local names the setting that changed, and isEnabled is its new value, stored under
     * signal_on.
     */
    public void settingsUpdatedLocal(String local, boolean isEnabled) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("local_toggled", local);
        bundle.putBoolean("signal_on", isEnabled);
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        logEvent("settings_updated_local", bundle);
    }

    /**
     * combo is stored under global_toggle as given; this method does not parse it.
     */
    public void settingsUpdatedGlobal(String combo) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("global_toggle", combo);
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        logEvent("settings_updated_global", bundle);
    }

    /**
     * Track a manual unlock
     */
    public void manualUnlock(Presence presence) {
        // With a null presence, only the device-wide fields are logged: oauth, Bluetooth, roaming
        // id, NFC, SDK version, scanner and advertiser. internet_on is skipped as well, because it
        // sits inside the null check.
        Bundle bundle = new Bundle();
        // presence may be null
        if (presence != null) {
            // Distance is derived from presence.range by AnalyticsUtil, while rssi is stored as
            // its decimal text.
            bundle.putString("fixture_distance", AnalyticsUtil.getDistanceFromRange(presence.range));
            bundle.putString("fixture_rssi", String.valueOf(presence.rssi));
            bundle.putString("fixtures_orgid", AnalyticsUtil.getOrgIdFromPresence(presence));

            // Versions and fixture type are added only when health is present; otherwise these
            // three keys are absent.
            if (presence.health != null) {
                bundle.putString("fixture_sw_version", presence.health.sw);
                bundle.putString("fixture_fw_version", presence.health.fw);
                bundle.putString("fixture_type", AnalyticsUtil.getReaderTypeFromHealth(presence.health));
            }

            bundle.putString("internet_on", AnalyticsUtil.getInternetType());
            // Manual unlock reads manualTokenExpiresIn, while the auto-unlock events read
            // autoTokenExpiresIn. Any positive value counts as valid, so 0 or a negative value
            // gives false.
            bundle.putBoolean("valid_token", presence.manualTokenExpiresIn > 0);
        }
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        // Scanner and advertiser states are queried at logging time through the application
        // context.
        bundle.putBoolean("bt_scanner", ProxySDK.isBleScannerRunning(App.getContext()));
        bundle.putBoolean("bt_advertiser", ProxySDK.isBleAdvertiserRunning(App.getContext()));

        logEvent("manual_unlock", bundle);
    }

    /**
     * Track an expected auto unlock at VeryClose proximity to a reader
     * @param presence A track of one fixture scan result
     */
    public void autoUnlockExpectedVeryClose(Presence presence) {
        // presence must be non-null, since it is dereferenced at once. Compared with manualUnlock,
        // fixture_distance is not recorded and app_state is.
        Bundle bundle = new Bundle();
        bundle.putString("fixture_rssi", String.valueOf(presence.rssi));
        bundle.putString("fixtures_orgid", AnalyticsUtil.getOrgIdFromPresence(presence));

        if (presence.health != null) {
            bundle.putString("fixture_sw_version", presence.health.sw);
            bundle.putString("fixture_fw_version", presence.health.fw);
            bundle.putString("fixture_type", AnalyticsUtil.getReaderTypeFromHealth(presence.health));
        }

        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        bundle.putBoolean("valid_token", presence.autoTokenExpiresIn > 0);
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        // App state comes from AnalyticsUtil and lets the expected-unlock events be split by
        // foreground or background use.
        bundle.putString("app_state", AnalyticsUtil.getAppState());
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putBoolean("bt_scanner", ProxySDK.isBleScannerRunning(App.getContext()));
        bundle.putBoolean("bt_advertiser", ProxySDK.isBleAdvertiserRunning(App.getContext()));

        logEvent("auto_unlock_expected_veryclose", bundle);
    }

    /**
     * Track an expected auto unlock at Contact proximity to a reader
     * @param presence A track of one fixture scan result
     */
    public void autoUnlockExpectedContact(Presence presence) {
        // Builds the same fields as autoUnlockExpectedVeryClose; only the event name differs.
        Bundle bundle = new Bundle();
        bundle.putString("fixture_rssi", String.valueOf(presence.rssi));
        bundle.putString("fixtures_orgid", AnalyticsUtil.getOrgIdFromPresence(presence));

        if (presence.health != null) {
            bundle.putString("fixture_sw_version", presence.health.sw);
            bundle.putString("fixture_fw_version", presence.health.fw);
            bundle.putString("fixture_type", AnalyticsUtil.getReaderTypeFromHealth(presence.health));
        }

        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        bundle.putBoolean("valid_token", presence.autoTokenExpiresIn > 0);
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        bundle.putString("app_state", AnalyticsUtil.getAppState());
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putBoolean("bt_scanner", ProxySDK.isBleScannerRunning(App.getContext()));
        bundle.putBoolean("bt_advertiser", ProxySDK.isBleAdvertiserRunning(App.getContext()));

        logEvent("auto_unlock_expected_contact", bundle);
    }

    /**
     * Scan for fixtures and log event with fixture details after a delay
     * @param eventName      String with event name to be logged
     * @param bundle         Bundle with event details
     * @param recordVersions record software and firmware version
     */
    private void logEventWithClosestDetails(String eventName, Bundle bundle,
                boolean recordVersions) {

        // The cast unboxes the setting's value, so that value must be a non-null Boolean. When it
        // is false, no scanner is started and the event is still logged after the delay, just
        // without fixture fields.
        final boolean bound = (boolean)ProxySDK.getSignalEnabledSetting().get();
        if (bound) {
            // The listener overrides every callback but acts only in onPresenceList; all other
            // scanner events are ignored.
            ProxySDK.startBleScannerService(App.getContext(), false,
                    new BleAdminScannerServiceListener() {
                        @Override
                        public void onScannerStatus(int status, int processID) {
                        }

                        @Override
                        public void onScannerEvent(Presence presence,
                                ProxyOperation.OperationEvent event, String message) {
                        }

                        @Override
                        public void onScannerError(String stickyId,
                                                   String message,
                                                   ProxyOperation.OperationErrorType type,
                                                   ProxyOperation.OperationErrorCode code,
                                                   int processId) {
                        }

                        @Override
                        public void onStart(boolean background) {
                        }

                        @Override
                        public void onPresence(Presence presence) {
                        }

                        @Override
                        public void onPresenceList(List<Presence> presenceList) {
                            // An empty list adds nothing, leaving the Bundle without fixture keys.
                            // A non-empty list always writes valid_token, fixture_rssi and
                            // fixture_type, even if no entry passes the filter below.
                            if (presenceList.size() > 0) {
                                List<Presence> veryClosePresence = new ArrayList<>();
                                List<Presence> closePresence = new ArrayList<>();
                                List<Presence> nearPresence = new ArrayList<>();
                                List<Presence> farPresence = new ArrayList<>();
                                List<Presence> veryFarPresence = new ArrayList<>();

                                String autoUnlock = "";
                                String fixtureRssi = "";
                                String fixtureType = "";
                                String softwareVersion = "";
                                String firmwareVersion = "";
                                Presence closest = null;
                                // The strongest rssi is taken as the closest fixture. Among the
                                // entries that pass the filter, the one with the highest rssi is
                                // the one reported.
                                for (Presence presence : presenceList) {
                                    // Entries without health, or with rssi at or below -127, are
                                    // skipped. The strict greater-than keeps the first of equal
                                    // readings. Example: rssi -80, -45 and -60, all with health,
                                    // picks -45, so fixture_rssi is "-45".
                                    if (presence.health != null && presence.rssi > -127
                                            && (closest == null || presence.rssi > closest.rssi)) {
                                        closest = presence;
                                        fixtureRssi = String.valueOf(presence.rssi);
                                        softwareVersion = presence.health.sw;
                                        firmwareVersion = presence.health.fw;
                                        fixtureType = AnalyticsUtil.getReaderTypeFromHealth(presence.health);
                                        // Validity is captured as the text true or false so it can
                                        // be parsed back when the Bundle is filled.
                                        autoUnlock = String.valueOf(presence.autoTokenExpiresIn > 0);
                                    }
                                }

                                // Boolean.valueOf returns true only for the text true, ignoring
                                // case, so when no entry passed the filter valid_token is false.
                                bundle.putBoolean("valid_token", Boolean.valueOf(autoUnlock));
                                // A later list delivered before sending overwrites these keys with
                                // its own closest entry.
                                bundle.putString("fixture_rssi", fixtureRssi);
                                bundle.putString("fixture_type", fixtureType);
                                // Every caller in this class passes true, so the troubleshoot
                                // events record both versions whenever a list arrives.
                                if (recordVersions) {
                                    bundle.putString("fixture_sw_version", softwareVersion);
                                    bundle.putString("fixture_fw_version", firmwareVersion);
                                }
                            }
                        }

                        @Override
                        public void onConnectNetwork(String s, int i, int i1, String s1) {
                        }

                        @Override
                        public void onFixtureClearCacheStatus(String s, int i, int i1) {
                        }

                        @Override
                        public void onFixtureDeleteStatus(String s, int i, int i1) {
                        }

                        @Override
                        public void onHealthRead(String s, HealthStatus healthStatus) {
                        }

                        @Override
                        public void onPresenceCommand(String s, String s1, int i, int i1) {
                        }

                        @Override
                        public void onPresenceConfigure(int i, int i1, String s) {
                        }

                        @Override
                        public void onPresenceSoftwareUpdate(int i, int i1, String s) {
                        }

                        @Override
                        public void onUpdateNameStatus(String s, int i, int i1) {
                        }
                    });
        }

        // unbind from scanner and log event after delay
        new Handler().postDelayed(() -> {
            // The Handler is created without a Looper argument, so it uses the Looper of the
            // thread that called this method, and that thread must have one. This runnable always
            // logs, and unbinds only the scanner it bound, so the app's own listener stays.
            Timber.d("Sending event: %s", eventName);
            // The scanner is unbound before the event is sent.
            if (bound) ProxySDK.unbindBleScannerService(App.getContext());

            // This is the same Bundle the scan callback writes into, so fixture keys are present
            // only if onPresenceList ran before this point.
            logEvent(eventName, bundle);

        }, SEND_EVENT_DELAY);
    }

    public void fixtureRemoved(Presence presence) {
        // With a null presence only device_id is sent. fixture_type here is the raw presence.type,
        // while the unlock events derive it from health.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        // presence may be null
        if (presence != null) {
            bundle.putString("fixture_id", presence.stickyId);
            bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
            bundle.putString("fixture_type", presence.type);
        }
        logEvent("fixture_removed", bundle);
    }

    public void fixtureProvisioningStarted(String access) {
        // access is stored under the key path, the same key that fixtureProvisioningCompleted uses
        // for its flow argument.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("path", access);
        logEvent("fixture_provisioning_started", bundle);
    }

    public void fixtureProvisioningCompleted(boolean nameSet, boolean buzzerClicked,
                                             String flow, String orgName, String orgId) {
        // All five caller values are stored without null checks, and org_id goes into the Bundle
        // rather than becoming a user parameter.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("updated_name", nameSet);
        bundle.putBoolean("buzzer_used", buzzerClicked);
        bundle.putString("path", flow);
        bundle.putString("account", orgName);
        bundle.putString("org_id", orgId);
        logEvent("fixture_provisioning_completed", bundle);
    }

    public void fixtureReset(Presence presence, boolean resetSoftware, boolean resetFirmware) {
        Bundle bundle = new Bundle();
        // Versions default to UNKNOWN when health is missing. With a null presence the Bundle
        // stays empty, even without device_id, and fixture_reset is logged with no parameters.
        String sw = "UNKNOWN";
        String fw = "UNKNOWN";
        if (presence != null) {
            if (presence.health != null) {
                sw = presence.health.sw;
                fw = presence.health.fw;
            }
            bundle.putString("device_id", AnalyticsUtil.getDeviceId());
            bundle.putBoolean("reset_factory_sw", resetSoftware);
            bundle.putBoolean("reset_factory_fw", resetFirmware);
            bundle.putString("previous_sw_version", sw);
            bundle.putString("previous_fw_version", fw);
            // Factory versions are always the literal NA for this event, whichever reset flags are
            // passed.
            bundle.putString("factory_sw_version", "NA");
            bundle.putString("factory_fw_version", "NA");
            bundle.putString("fixture_id", presence.stickyId);
            bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
            bundle.putString("fixture_type", presence.type);
        }
        logEvent("fixture_reset", bundle);
    }

    /**
     * Track the initial state of the reader before and after an update event
     * @param presence  A track of one fixture scan result
     * @param factorySw Software version that will be flashed to the reader
     * @param factoryFw Firmware version that will be flashed to the reader
     */
    public void fixtureUpdateStarted(Presence presence, String factorySw, String factoryFw) {
        // Unlike fixtureReset, presence must be non-null here. Only health may be null, and then
        // both previous versions default to UNKNOWN.
        Bundle bundle = new Bundle();
        String sw = "UNKNOWN";
        String fw = "UNKNOWN";
        if (presence.health != null) {
            sw = presence.health.sw;
            fw = presence.health.fw;
        }
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("previous_sw_version", sw);
        bundle.putString("previous_fw_version", fw);
        bundle.putString("factory_sw_version", factorySw);
        bundle.putString("factory_fw_version", factoryFw);
        bundle.putString("fixture_id", presence.stickyId);
        bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
        bundle.putString("fixture_type", presence.type);
        logEvent("fixture_update_started", bundle);
    }

    /**
     * Track the initial state of the reader before and after an update event
     * @param presence  A track of one fixture scan result
     * @param factorySw Software version that was flashed to the reader
     * @param factoryFw Firmware version that was flashed to the reader
     */
    public void fixtureUpdateCompleted(Presence presence, String factorySw, String factoryFw) {
        // Same fields as fixtureUpdateStarted, except that the factory versions are those already
        // flashed.
        Bundle bundle = new Bundle();
        String sw = "UNKNOWN";
        String fw = "UNKNOWN";
        if (presence.health != null) {
            sw = presence.health.sw;
            fw = presence.health.fw;
        }
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("previous_sw_version", sw);
        bundle.putString("previous_fw_version", fw);
        bundle.putString("factory_sw_version", factorySw);
        bundle.putString("factory_fw_version", factoryFw);
        bundle.putString("fixture_id", presence.stickyId);
        bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
        bundle.putString("fixture_type", presence.type);
        logEvent("fixture_update_completed", bundle);
    }

    /**
     * Track the initial state of the reader before and after an update event
     * @param presence  A track of one fixture scan result
     * @param factorySw Software version that will be flashed to the reader
     * @param factoryFw Firmware version that will be flashed to the reader
     */
    public void fixtureUpdateRetry(Presence presence, String factorySw, String factoryFw) {
        // Same Bundle layout as fixtureUpdateStarted, logged under the retry event name.
        Bundle bundle = new Bundle();
        String sw = "UNKNOWN";
        String fw = "UNKNOWN";
        if (presence.health != null) {
            sw = presence.health.sw;
            fw = presence.health.fw;
        }
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("previous_sw_version", sw);
        bundle.putString("previous_fw_version", fw);
        bundle.putString("factory_sw_version", factorySw);
        bundle.putString("factory_fw_version", factoryFw);
        bundle.putString("fixture_id", presence.stickyId);
        bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
        bundle.putString("fixture_type", presence.type);
        logEvent("fixture_update_retry", bundle);
    }

    /**
     * Track the initial state of the reader before and after an update event
     * @param presence  A track of one fixture scan result
     * @param swVersion Software version that will be flashed to the reader
     * @param fwVersion Firmware version that will be flashed to the reader
     * @param state     Update state of the reader
     */
    public void fixtureUpdateInProgress(Presence presence, String swVersion, String fwVersion,
                                        String state) {
        // Adds update_status to the fields of fixtureUpdateStarted; state is stored as given and
        // presence must be non-null.
        Bundle bundle = new Bundle();
        String previousSwVersion = "UNKNOWN";
        String previousFwVersion = "UNKNOWN";
        if (presence.health != null) {
            previousSwVersion = presence.health.sw;
            previousFwVersion = presence.health.fw;
        }
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("previous_sw_version", previousSwVersion);
        bundle.putString("previous_fw_version", previousFwVersion);
        bundle.putString("factory_sw_version", swVersion);
        bundle.putString("factory_fw_version", fwVersion);
        bundle.putString("update_status", state);
        bundle.putString("fixture_id", presence.stickyId);
        bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
        bundle.putString("fixture_type", presence.type);
        logEvent("fixture_update_in_progress", bundle);
    }

    /**
     * Track the initial state of the reader before and after an update event
     * @param presence  A track of one fixture scan result
     * @param swVersion Software version that will be flashed to the reader
     * @param fwVersion Firmware version that will be flashed to the reader
     * @param state     Update state of the reader
     */
    public void fixtureUpdateStatusChange(Presence presence, String swVersion, String fwVersion,
                                          String state) {
        // Same Bundle layout as fixtureUpdateInProgress; only the event name differs.
        Bundle bundle = new Bundle();
        String previousSwVersion = "UNKNOWN";
        String previousFwVersion = "UNKNOWN";
        if (presence.health != null) {
            previousSwVersion = presence.health.sw;
            previousFwVersion = presence.health.fw;
        }
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("previous_sw_version", previousSwVersion);
        bundle.putString("previous_fw_version", previousFwVersion);
        bundle.putString("factory_sw_version", swVersion);
        bundle.putString("factory_fw_version", fwVersion);
        bundle.putString("update_status", state);
        bundle.putString("fixture_id", presence.stickyId);
        bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
        bundle.putString("fixture_type", presence.type);
        logEvent("fixture_update_status_change", bundle);
    }

    public void fixtureSettingsUpdated(Presence presence, long wifiAddedStart, long wifiAddedFinish,
                                       String previousMode, String mode, int previousDis,
                                       int distance, boolean nameUpdate, boolean buzzerUsed,
                                       boolean rebooted) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        // Zero or negative timestamps are treated as not recorded, so the key is left out rather
        // than sent as 0.
        if (wifiAddedStart > 0) {
            bundle.putLong("connect_wifi_started", wifiAddedStart);
        }
        if (wifiAddedFinish > 0) {
            bundle.putLong("connect_wifi_completed", wifiAddedFinish);
        }
        // TextUtils.isEmpty treats null and empty alike, so either one leaves the mode key out.
        if (!TextUtils.isEmpty(previousMode)) {
            bundle.putString("previous_unlock_mode", previousMode);
        }
        if (!TextUtils.isEmpty(mode)) {
            bundle.putString("future_unlock_mode", mode);
        }

        // Ranges are sent as strings and only when positive. Example: previousDis 0 and distance 3
        // yield only future_fixture_range "3".
        if (previousDis > 0) {
            bundle.putString("previous_fixture_range", String.valueOf(previousDis));
        }
        if (distance > 0) {
            bundle.putString("future_fixture_range", String.valueOf(distance));
        }

        // These three booleans are always present, unlike the conditional keys above.
        bundle.putBoolean("change_fixture_name", nameUpdate);
        bundle.putBoolean("clicked_reader_buzzer", buzzerUsed);
        bundle.putBoolean("reboot_reader", rebooted);

        // presence may be null
        if (presence != null) {
            // A null presence drops only the fixture keys; the settings fields above are still
            // logged.
            bundle.putString("fixture_id", presence.stickyId);
            bundle.putString("org_id", AnalyticsUtil.getOrgIdFromPresence(presence));
            bundle.putString("fixture_type", presence.type);
        }

        logEvent("fixture_settings_updated", bundle);
    }

    /**
     * When admins toggle cards
     * @param toggledCard Card enabled or disabled
     * @param cardEnabled Enabled card?
     * @param orgId       ID of the organization the admin belongs to
     */
    public void adminActivities(boolean toggledCard, boolean cardEnabled,
                                String orgId) {
        // Both adminActivities overloads log the same event name. They are told apart by the
        // toggle_card and card_enabled keys versus set_org_image.
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("toggle_card", toggledCard);
        bundle.putBoolean("card_enabled", cardEnabled);
        bundle.putString("org_id", orgId);
        logEvent("admin_activities", bundle);
    }

    /**
     * Log when user sets an organization image
     * @param setAnOrganizationImage User sets image
     * @param orgId                  ID of the organization the admin belongs to
     */
    public void adminActivities(boolean setAnOrganizationImage, String orgId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putBoolean("set_org_image", setAnOrganizationImage);
        bundle.putString("org_id", orgId);
        logEvent("admin_activities", bundle);
    }

    /**
     * Log an exploration event
     * @param event      Describe the event
     * @param orgId      Organization id the user belongs to
     * @param fixtureId  Fixture inside an organization id the user belongs to
     */
    public void exploration(String event, String orgId, String fixtureId) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("event_description", event);
        // Null ids are left out, but any non-null string, including an empty one, is stored.
        if (orgId != null) {
            bundle.putString("org_id", orgId);
        }
        if (fixtureId != null) {
            bundle.putString("fixture_id", fixtureId);
        }
        logEvent("exploration", bundle);
    }

    /**
     * Track each opened app with device and fixture details for troubleshooting.
     */
    public void troubleshootApp() {
        // Clears the shared appLaunched flag before building the event, so isAppLaunched returns
        // false from this call on until setAppLaunched runs again.
        resetAppLaunched();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", AnalyticsUtil.getDeviceId());
        bundle.putString("internet_on", AnalyticsUtil.getInternetType());
        bundle.putString("oauth", ProxySDK.isAuth() ? "valid" : "invalid");
        bundle.putBoolean("bt_allowed", AnalyticsUtil.getBtAccepted());
        bundle.putBoolean("bt_on", AnalyticsUtil.getBtEnabled());
        String roamingId = AnalyticsUtil.getRoamingId();
        if (roamingId != null) {
            bundle.putString("adv_roaming_id", roamingId);
        }
        bundle.putBoolean("nfc", LogUtil.nfcEnabled(App.getContext()));
        bundle.putString("sdk_version", AnalyticsUtil.getSdkVersion());
        bundle.putInt("battery_percent", AnalyticsUtil.getBatteryLevel());

        // Uses the delayed scan path, so the app-open snapshot includes the closest fixture's
        // rssi, type, token state and versions when a list arrives within 2000 ms.
        logEventWithClosestDetails("troubleshoot_app", bundle, true);
    }
}
