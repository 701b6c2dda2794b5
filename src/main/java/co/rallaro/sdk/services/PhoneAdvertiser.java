package co.rallaro.sdk.services;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.settings.Setting;
import co.rallaro.sdk.tasks.SdkTasks;
import co.rallaro.sdk.util.Hex;

import java.nio.ByteBuffer;

import timber.log.Timber;

/**
 * The phone's signal: while the advertiser service runs and the signal setting is on, the phone
 * advertises its service data (version, flags, roaming id) under the PHONE service, by which
 * readers know it. Turning the signal off stops the advertising, turning it on starts it again.
 * The listener hears onAdvertiserStatus (status 0 advertising, 1 stopped, 2 failed with the error
 * code) and onStart.
 */
public class PhoneAdvertiser {
    static final byte SERVICE_DATA_VERSION = 1;
    /** Flag of the service data: a user is signed in on the phone. */
    static final byte FLAG_SIGNED_IN = 1;

    public static final int STATUS_ADVERTISING = 0;
    public static final int STATUS_STOPPED = 1;
    public static final int STATUS_FAILED = 2;
    /** Error code of STATUS_FAILED when Bluetooth is off or can't advertise. */
    public static final int ERROR_BLUETOOTH_UNAVAILABLE = -1;

    /** After a failed start the advertiser is started again this much later. */
    private static final long RESTART_AFTER_FAILURE_MILLIS = 60_000L;

    private final Context context;
    private final Setting<Boolean> signal;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public volatile BleAdvertiserServiceListener listener;
    private boolean started;
    private boolean advertising;
    private BluetoothLeAdvertiser advertiser;

    private final AdvertiseCallback callback = new AdvertiseCallback() {
        @Override
        public void onStartSuccess(AdvertiseSettings settingsInEffect) {
            handler.post(() -> {
                BleAdvertiserServiceListener current = listener;
                if (current != null) current.onStart(true);
            });
        }

        @Override
        public void onStartFailure(int errorCode) {
            handler.post(() -> {
                Timber.w("Advertising failed: %d", errorCode);
                advertising = false;
                SdkTasks.INSTANCE.scheduleAdvertiserRestart(context, RESTART_AFTER_FAILURE_MILLIS);
                BleAdvertiserServiceListener current = listener;
                if (current != null) {
                    current.onStart(false);
                    current.onAdvertiserStatus(STATUS_FAILED, errorCode);
                }
            });
        }
    };

    public PhoneAdvertiser(Context context, Setting<Boolean> signal) {
        this.context = context;
        this.signal = signal;
        signal.registerOnSettingChangeListener(setting -> handler.post(this::follow));
    }

    public boolean isAdvertising() {
        return advertising;
    }

    /** The service started: advertise while the signal is on; {@code restart} starts afresh. */
    public void start(boolean restart) {
        started = true;
        if (restart) {
            stopAdvertising();
        }
        follow();
    }

    /** The service stopped. */
    public void stop() {
        started = false;
        stopAdvertising();
    }

    /** Advertises the current service data again; false while not advertising. */
    public boolean updateServiceData() {
        if (!advertising) {
            return false;
        }
        stopAdvertising();
        startAdvertising();
        return advertising;
    }

    private void follow() {
        if (started && signal.get()) {
            if (!advertising) startAdvertising();
        } else {
            stopAdvertising();
        }
    }

    private void startAdvertising() {
        BluetoothAdapter adapter = ProxySDK.getBluetoothAdapter();
        advertiser = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeAdvertiser() : null;
        BleAdvertiserServiceListener current = listener;
        if (advertiser == null) {
            if (current != null) {
                current.onStart(false);
                current.onAdvertiserStatus(STATUS_FAILED, ERROR_BLUETOOTH_UNAVAILABLE);
            }
            return;
        }
        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .setTimeout(0)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .addServiceData(new ParcelUuid(AssignedNumbers.Service.PHONE.uuid), serviceData())
                .build();
        advertiser.startAdvertising(settings, data, callback);
        advertising = true;
        Timber.i("Advertising the phone's signal");
        if (current != null) current.onAdvertiserStatus(STATUS_ADVERTISING, 0);
    }

    private void stopAdvertising() {
        if (!advertising) {
            return;
        }
        advertising = false;
        if (advertiser != null) {
            advertiser.stopAdvertising(callback);
        }
        Timber.i("Stopped advertising the phone's signal");
        BleAdvertiserServiceListener current = listener;
        if (current != null) current.onAdvertiserStatus(STATUS_STOPPED, 0);
    }

    /** Version, flags, then the 16 bytes of the roaming id. */
    byte[] serviceData() {
        byte[] roaming = Hex.decodeHex(ProxySDK.getRoamingId().toCharArray());
        return ByteBuffer.allocate(2 + roaming.length)
                .put(SERVICE_DATA_VERSION)
                .put(ProxySDK.isAuth() ? FLAG_SIGNED_IN : 0)
                .put(roaming)
                .array();
    }
}
