/*
 * Keeps a main-thread registry of readers that merges the backend's presence records with BLE
 * advertisements, and runs command, health, software and diagnostic exchanges with those readers.
 * Scan results, backend callbacks and GATT answers arrive on other threads and are posted to the
 * main-looper handler before they touch the maps and sets. onScanResult updates a reader's signal
 * and state and may start a hands-free token write. exitCheck times readers out while a scan runs,
 * and setServerPresences overwrites the backend fields on the same objects. sendCommand may
 * refresh tokens once before it frames and exchanges a command, and every report to the listener
 * goes out as a snapshot copy.
 */
package co.rallaro.sdk.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import co.rallaro.sdk.api.HealthStatus;
import co.rallaro.sdk.api.Name;
import co.rallaro.sdk.api.Presence;
import co.rallaro.sdk.api.PresenceHealth;
import co.rallaro.sdk.api.PresencesResponse;
import co.rallaro.sdk.api.diagnostic.DiagEventType;
import co.rallaro.sdk.util.Hex;

import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The readers the phone knows of. The backend's presences (fixture, grant, command tokens) are
 * merged with what the scanner hears: each advertisement of a reader (RadarScanResult) sets its
 * signal strength, range and state, and a reader not heard for {@link #EXIT_AFTER_MILLIS} has left.
 * Commands go to a reader over GATT: the command frame (opcode, token, payload) is written to its
 * COMMAND characteristic and its answer (opcode, result, receipt) read back. Where hands-free unlock
 * is allowed and the reader signals that it holds no token of this phone, the auto-unlock token is
 * written to it. Everything runs on the main thread; the listener hears every change there, the
 * outcome of a step last (listeners may keep only the latest report). A reader's event comes after
 * its presence, so a listener that keeps only the latest and skips one equal to it (the same
 * reader) still hears what happened.
 */
public class PresenceManager {
    /**
     * With checks every EXIT_CHECK_MILLIS, a reader last heard at t=0 is marked exited at the
     * first check at or after t=10000, so between 10 and 12 seconds of silence.
     */
    static final long EXIT_AFTER_MILLIS = 10_000L;
    private static final long EXIT_CHECK_MILLIS = 2_000L;
    /**
     * The bound on one GATT exchange or health read, from connect to answer, applied with
     * timeout() and mapped to TIMEOUT by code().
     */
    private static final long COMMAND_TIMEOUT_SECONDS = 15L;
    /**
     * Byte 1 of the reader's answer holds the result; byte 0 is the echoed opcode and is never
     * inspected here.
     */
    private static final int ANSWER_OK = 0;
    private static final int ANSWER_DENIED = 1;

    /** The reader commands and their opcodes in the command frame. */
    static final Map<String, Integer> OPCODES = new HashMap<>();

    static {
        // frame() unboxes these as the first byte of every command frame, so a type missing from
        // this map cannot be framed; sendWithToken checks membership first.
        OPCODES.put("unlock", 0x01);
        OPCODES.put("unlock-auto", 0x02);
        OPCODES.put("identify", 0x03);
        OPCODES.put("reset", 0x04);
        OPCODES.put("read-health", 0x05);
        OPCODES.put("reset-to-factory-sw", 0x06);
        OPCODES.put("reset-to-factory-fw", 0x07);
        OPCODES.put("clear-cache", 0x08);
        OPCODES.put("configure-network", 0x09);
    }

    /** What the backend calls are, so the manager can refresh the presences on its own. */
    public interface Backend {
        void fetchPresences(Callback<List<PresencesResponse.Item>> callback);

        void fetchSoftware(String fixtureId, String type, File into, Callback<File> callback);
    }

    public interface Callback<T> {
        void onResult(T result, Throwable error);
    }

    private final Context context;
    private final RxBleClient rxBleClient;
    private final Backend backend;
    private final String roamingId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Insertion order keeps the order in which readers were first added, which is the order of
     * presences() and of the lists the listener gets.
     */
    private final Map<String, Presence> presences = new LinkedHashMap<>();
    /**
     * Only readers that have been heard have an entry; exitCheck skips presences without one, so
     * backend-only readers are never reported as exited.
     */
    private final Map<String, Long> lastSeen = new HashMap<>();
    /**
     * Readers whose hands-free token write failed; needsAutoToken refuses them until
     * closeAllIgnoredSessions or reset clears the set.
     */
    private final Set<String> ignored = new HashSet<>();
    /**
     * Holds a reader's id from the start of its token write until the answer arrives, so repeated
     * advertisements in that window don't start a second write.
     */
    private final Set<String> writingAutoToken = new HashSet<>();
    /**
     * Consecutive failure count per key, reported to the listener with each error and removed by
     * commandStatus when a command succeeds.
     */
    private final Map<String, Integer> failures = new HashMap<>();
    /**
     * In-flight Rx subscriptions, pruned of finished ones by track and disposed all at once by
     * reset.
     */
    private final List<Disposable> operations = new ArrayList<>();

    /**
     * Methods read this once into a local, so a listener swapped from another thread cannot become
     * null between the check and the call.
     */
    public volatile BleScannerServiceListener listener;
    private Disposable scan;
    private Disposable diagnostic;
    /**
     * Once true it stays true: a later startScanning(false) keeps unclaimed readers in the
     * results.
     */
    private boolean admin;

    public PresenceManager(Context context, RxBleClient rxBleClient, Backend backend, String roamingId) {
        this.context = context;
        this.rxBleClient = rxBleClient;
        this.backend = backend;
        this.roamingId = roamingId;
    }

    // ---------------------------------------------------------------------------------------------
    // Scanning

    public boolean isScanning() {
        return scan != null && !scan.isDisposed();
    }

    /** Starts listening to readers' advertisements; in admin mode unclaimed readers are reported too. */
    public void startScanning(boolean adminMode) {
        // The OR runs before the early return, so asking for admin mode upgrades a scan that is
        // already running.
        admin = admin || adminMode;
        if (isScanning()) {
            return;
        }
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();
        ScanFilter filter = new ScanFilter.Builder()
                .setServiceData(new ParcelUuid(AssignedNumbers.Service.FIXED.uuid), new byte[0])
                .build();
        scan = rxBleClient.scanBleDevices(settings, filter).subscribe(
                result -> handler.post(() -> onScanResult(result)),
                error -> handler.post(() -> onScanFailed(error)));
        // Removing first keeps one exit-check loop even when a restart follows a failed scan.
        handler.removeCallbacks(exitCheck);
        handler.postDelayed(exitCheck, EXIT_CHECK_MILLIS);
        Timber.i("Scanning for readers");
        BleScannerServiceListener current = listener;
        if (current != null) {
            // Status 0 with the scan mode in use announces the start; stopScanning sends status 1
            // with mode 0.
            current.onScannerStatus(0, settings.getScanMode());
            current.onStart(true);
        }
    }

    public void stopScanning() {
        handler.removeCallbacks(exitCheck);
        if (scan != null) {
            scan.dispose();
            scan = null;
            BleScannerServiceListener current = listener;
            if (current != null) {
                current.onScannerStatus(1, 0);
            }
        }
    }

    private void onScanFailed(Throwable error) {
        Timber.w(error, "Scan failed");
        // Clearing scan makes isScanning false, so the pending exit check no longer reschedules
        // and a later startScanning can subscribe again; presences keep their last state.
        scan = null;
        handler.removeCallbacks(exitCheck);
        // Failures that are not BleScanException carry reason -1.
        int reason = error instanceof BleScanException ? ((BleScanException) error).getReason() : -1;
        BleScannerServiceListener current = listener;
        if (current != null) {
            current.onScannerError("", "scan", ProxyOperation.OperationErrorType.SCAN,
                    ProxyOperation.OperationErrorCode.UNKNOWN, reason);
            current.onStart(false);
        }
    }

    private final Runnable exitCheck = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            // Iterates a copy because unclaimed readers are removed from the map inside the loop.
            for (Presence presence : new ArrayList<>(presences.values())) {
                Long seen = lastSeen.get(presence.id);
                if (seen != null && now - seen >= EXIT_AFTER_MILLIS) {
                    lastSeen.remove(presence.id);
                    presence.state = EnumSet.of(Presence.State.EXITED);
                    presence.range = EnumSet.noneOf(Presence.Range.class);
                    // -127 is the floor value given to a reader that has left, together with an
                    // empty range and the EXITED state.
                    presence.rssi = -127;
                    // Backend readers have a target and stay listed as exited; readers added only
                    // by an admin scan have none and are dropped.
                    if (presence.target == null) {
                        presences.remove(presence.id);
                    }
                    // The list goes out before the EXIT_RANGE event, so the event is the last
                    // report of this step.
                    reportList();
                    report(presence, ProxyOperation.OperationEvent.EXIT_RANGE);
                }
            }
            // The loop ends by itself once scanning stops or fails.
            if (isScanning()) {
                handler.postDelayed(this, EXIT_CHECK_MILLIS);
            }
        }
    };

    void onScanResult(ScanResult result) {
        RadarScanResult radar = new RadarScanResult(result);
        // Advertisements without the expected service data are ignored entirely and neither update
        // lastSeen nor keep a reader in range.
        if (radar.serviceData == null) {
            return;
        }
        // The hex of the partial device id is the key that matches backend ids; for example the
        // bytes 0x0a,0x1b give "0a1b".
        String deviceId = new String(Hex.encodeHex(radar.partialDeviceId));
        Presence presence = presences.get(deviceId);
        if (presence == null) {
            // Outside admin mode a reader the backend did not list is never added.
            if (!admin) {
                return;
            }
            presence = unclaimed(deviceId);
            presences.put(deviceId, presence);
        }
        String address = result.getBleDevice().getMacAddress();
        // An address is appended only when it differs from the last one, so advertisements from A,
        // A, B, A give [A, B, A]; a new list is built each time, so snapshots already handed out
        // keep the old list.
        if (presence.sessionAddresses == null || !address.equals(presence.getLastSessionAddress())) {
            List<String> addresses = presence.sessionAddresses == null ? new ArrayList<>() : new ArrayList<>(presence.sessionAddresses);
            addresses.add(address);
            presence.sessionAddresses = addresses;
        }
        // Evaluated before state is overwritten below; a reader that is new, or back after
        // exiting, counts as entering.
        boolean entered = !presence.state.contains(Presence.State.ENTERED);
        EnumSet<Presence.Range> range = EnumSet.of(Presence.Range.fromRssi(result.getRssi()));
        boolean rangeChanged = !range.equals(presence.range);
        presence.rssi = result.getRssi();
        presence.range = range;
        presence.state = EnumSet.of(Presence.State.ENTERED);
        presence.bluetoothState = "advertising";
        lastSeen.put(presence.id, System.currentTimeMillis());
        // One report per advertisement: ENTER_RANGE with a fresh list, CHANGE_RANGE when the range
        // bucket moved, otherwise a plain presence update carrying the new RSSI.
        if (entered) {
            reportList();
            report(presence, ProxyOperation.OperationEvent.ENTER_RANGE);
        } else if (rangeChanged) {
            report(presence, ProxyOperation.OperationEvent.CHANGE_RANGE);
        } else {
            BleScannerServiceListener current = listener;
            if (current != null) {
                current.onPresence(snapshot(presence));
            }
        }
        // Checked after reporting, using the RSSI just stored, so the write starts from the
        // current reading.
        if (needsAutoToken(presence, radar)) {
            writeAutoToken(presence, address);
        }
    }

    private static Presence unclaimed(String deviceId) {
        Presence presence = new Presence();
        presence.id = deviceId;
        presence.stickyId = deviceId;
        // The default name uses the last four hex characters of the id, for example "Reader 1b2c"
        // for "0a1b2c"; Math.max keeps shorter ids whole.
        presence.name = new Name("Reader " + deviceId.substring(Math.max(0, deviceId.length() - 4)));
        presence.unprovisioned = true;
        presence.grant = "none";
        return presence;
    }

    /** Hands-free: the reader holds no token of this phone, the user may pass and the phone is near enough. */
    private boolean needsAutoToken(Presence presence, RadarScanResult radar) {
        // Both RSSI values are negative dBm, so -60 against an unlockAutoRange of -70 passes and
        // -80 does not; the token counts as missing when the flags say so or the advertisement
        // does not match this phone's roaming id.
        return presence.isAutoUnlockAvailable()
                && presence.restrictedEndAt.isEmpty()
                && (radar.flagsHaveNoTokenSignal() || !radar.matchRoamingId(roamingId))
                && presence.rssi >= presence.unlockAutoRange
                && !ignored.contains(presence.id)
                && !writingAutoToken.contains(presence.id);
    }

    private void writeAutoToken(Presence presence, String address) {
        Presence.Command command = presence.getCommand("unlock-auto");
        // An expired auto token is not written; the advertisement is simply ignored for this
        // purpose until setServerPresences brings a new one.
        if (command.expiresIn() <= 0) {
            return;
        }
        writingAutoToken.add(presence.id);
        // The roaming id is stored as hex text and sent as raw bytes, so the frame is opcode 0x02,
        // then those bytes, then the token's UTF-8 bytes.
        byte[] roaming = Hex.decodeHex(roamingId.toCharArray());
        byte[] frame = frame("unlock-auto", concat(roaming, command.token.getBytes(StandardCharsets.UTF_8)));
        String id = presence.id;
        exchange(address, frame, (answer, error) -> {
            // Cleared before anything else so the reader can be tried again on a later
            // advertisement, whether this attempt succeeded or failed.
            writingAutoToken.remove(id);
            // The presence may have been removed by reset or a backend refresh while the exchange
            // ran; then the result is dropped.
            Presence current = presences.get(id);
            if (current == null) {
                return;
            }
            // On error exchange passes an empty array, so the length check makes the result fail
            // without indexing out of range.
            boolean ok = error == null && answer.length > 1 && answer[1] == ANSWER_OK;
            current.autoResult = new Presence.CommandResult("unlock-auto",
                    ok ? Presence.CommandResult.Status.SUCCESS : Presence.CommandResult.Status.ERROR, System.currentTimeMillis());
            if (ok) {
                current.lastSuccessfulAutoCommand = command;
                current.autoTokensRefreshedAt = System.currentTimeMillis();
                report(current, ProxyOperation.OperationEvent.AUTO_UNLOCK_TOKEN_WRITTEN);
            } else {
                // Not tried again until the sessions are opened again (closeAllIgnoredSessions).
                ignored.add(id);
                reportError(id, "unlock-auto", error, answer);
            }
        });
    }

    // ---------------------------------------------------------------------------------------------
    // The backend's presences

    /** Takes the backend's presences in: known readers keep what the scanner saw of them. */
    public void setServerPresences(List<PresencesResponse.Item> items) {
        Set<String> kept = new HashSet<>();
        for (PresencesResponse.Item item : items) {
            // An existing object is reused, so fields set by the scanner (rssi, range, state,
            // session addresses, health) survive and only backend fields are overwritten; if an id
            // appears twice, the later item wins.
            Presence presence = presences.get(item.id);
            if (presence == null) {
                presence = new Presence();
                presences.put(item.id, presence);
            }
            presence.id = item.id;
            presence.stickyId = item.stickyId != null ? item.stickyId : item.id;
            presence.name = item.name;
            presence.target = item.target;
            presence.cardId = item.cardId;
            presence.type = item.type;
            presence.admin = item.admin;
            presence.owner = item.owner;
            presence.unprovisioned = false;
            presence.grant = item.grant;
            presence.unlockAuto = item.unlockAuto;
            presence.unlockAutoRange = item.unlockAutoRange;
            // Stored as "" rather than null so needsAutoToken can call isEmpty() to mean "not
            // restricted".
            presence.restrictedEndAt = item.restrictedEndAt != null ? item.restrictedEndAt : "";
            // A new map replaces the old one, so commands the backend no longer lists disappear.
            presence.commands = new HashMap<>();
            if (item.commands != null) {
                presence.commands.putAll(item.commands);
            }
            presence.refreshedAt = item.refreshedAt;
            presence.autoTokenLifespan = item.autoTokenLifespan;
            presence.manualTokenLifespan = item.manualTokenLifespan;
            Presence.Command auto = presence.getCommand("unlock-auto");
            Presence.Command manual = presence.getCommand("unlock");
            // The stored expiries are computed once here from the commands and are not recomputed
            // on later scans.
            presence.autoTokenExpiresIn = auto != null ? auto.expiresIn() : 0;
            presence.manualTokenExpiresIn = manual != null ? manual.expiresIn() : 0;
            presence.manualTokenValidAt = manual != null ? item.refreshedAt : 0;
            kept.add(item.id);
        }
        // Readers absent from the backend's list are dropped with their lastSeen entry, except
        // unprovisioned ones found by an admin scan.
        for (Presence presence : new ArrayList<>(presences.values())) {
            if (!kept.contains(presence.id) && !presence.unprovisioned) {
                presences.remove(presence.id);
                lastSeen.remove(presence.id);
            }
        }
        reportList();
        // Readers in range get a CHANGE_RANGE report after the list so the listener sees their new
        // backend fields; the HashSet gives no fixed order among them.
        for (String id : kept) {
            Presence presence = presences.get(id);
            if (presence.state.contains(Presence.State.ENTERED)) {
                report(presence, ProxyOperation.OperationEvent.CHANGE_RANGE);
            }
        }
    }

    /** Fetches the presences again, then runs {@code then} (which may be null). */
    public void refresh(Runnable then) {
        // The backend may answer on any thread; posting keeps setServerPresences on the main
        // thread like the scan path.
        backend.fetchPresences((items, error) -> handler.post(() -> {
            if (error != null) {
                Timber.w(error, "Could not refresh the presences");
            } else {
                setServerPresences(items);
            }
            // Runs on failure too, so a caller waiting to send a command always continues, using
            // whatever tokens are already held.
            if (then != null) {
                then.run();
            }
        }));
    }

    /** Readers given up on (a failed hands-free token write) are tried again. */
    public void closeAllIgnoredSessions() {
        ignored.clear();
    }

    /** Forgets every reader and stops the work with them, as after a sign-out. */
    public void reset() {
        // Scanning is left running; only the work with readers and the state about them are
        // dropped, and the listener then gets an empty list.
        for (Disposable operation : operations) {
            operation.dispose();
        }
        operations.clear();
        stopDiagnostic();
        presences.clear();
        lastSeen.clear();
        ignored.clear();
        writingAutoToken.clear();
        failures.clear();
        reportList();
    }

    /** The presences in range, as the listener gets them. */
    public List<Presence> presencesInRange() {
        List<Presence> list = presences();
        // Filters snapshots, so the returned list and its items are the caller's own.
        list.removeIf(presence -> !presence.state.contains(Presence.State.ENTERED));
        return list;
    }

    /** Every presence the manager holds, in range or not, as the listener gets them. */
    public List<Presence> presences() {
        List<Presence> list = new ArrayList<>();
        for (Presence presence : presences.values()) {
            list.add(snapshot(presence));
        }
        return list;
    }

    /** A presence by its id, sticky id or fixture id. */
    Presence find(String key) {
        if (key == null) {
            return null;
        }
        // An exact id match wins; otherwise the first presence in insertion order whose sticky id
        // or target id equals the key is returned.
        Presence presence = presences.get(key);
        if (presence != null) {
            return presence;
        }
        for (Presence candidate : presences.values()) {
            if (key.equals(candidate.stickyId) || (candidate.target != null && key.equals(candidate.target.id))) {
                return candidate;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Commands

    /**
     * Sends the command to the reader. The listener hears onPresenceCommand with status 0 once it
     * is queued (code 0) or refused before reaching the reader (code 1), then status 1 once the
     * reader answered (code 2) or failed or refused it (code 3); a refusal is also an
     * onScannerError with DENIED.
     */
    public void sendCommand(String key, String type, byte[] payload) {
        Presence presence = find(key);
        Presence.Command command = presence != null ? presence.getCommand(type) : null;
        // Unprovisioned readers have no backend tokens, so they skip the refresh; a missing reader
        // also goes straight on and is reported NOT_FOUND there.
        if (presence != null && (command == null || command.expiresIn() <= 0) && !presence.unprovisioned) {
            // The token may be new since the last prefetch: ask the backend once.
            refresh(() -> sendWithToken(key, type, payload));
        } else {
            // sendWithToken checks the token again and never refreshes, so at most one backend
            // fetch happens per command.
            sendWithToken(key, type, payload);
        }
    }

    private void sendWithToken(String key, String type, byte[] payload) {
        Presence presence = find(key);
        BleScannerServiceListener current = listener;
        if (presence == null) {
            commandStatus(key, type, 0, 1);
            error(key, type, ProxyOperation.OperationErrorType.WRITE, ProxyOperation.OperationErrorCode.NOT_FOUND, 0);
            return;
        }
        Presence.Command command = presence.getCommand(type);
        // The OPCODES check also keeps frame() from unboxing a missing opcode for an unknown type.
        if (command == null || command.expiresIn() <= 0 || !OPCODES.containsKey(type)) {
            presence.result = new Presence.CommandResult(type, Presence.CommandResult.Status.ERROR, System.currentTimeMillis());
            emitPresence(presence);
            commandStatus(key, type, 0, 1);
            error(key, type, ProxyOperation.OperationErrorType.SERVER, ProxyOperation.OperationErrorCode.DENIED, 0);
            return;
        }
        String address = presence.getLastSessionAddress();
        // Both a known address and the ENTERED state are needed; an exited reader keeps its old
        // addresses, but the command is still refused.
        if (address == null || !presence.state.contains(Presence.State.ENTERED)) {
            commandStatus(key, type, 0, 1);
            error(key, type, ProxyOperation.OperationErrorType.CONNECT, ProxyOperation.OperationErrorCode.NOT_FOUND, 0);
            return;
        }
        presence.result = new Presence.CommandResult(type, Presence.CommandResult.Status.PENDING, System.currentTimeMillis());
        presence.currentEvent = type;
        emitPresence(presence);
        commandStatus(key, type, 0, 0);
        byte[] body = command.token.getBytes(StandardCharsets.UTF_8);
        if (payload != null) {
            // With a payload the body is token, a 0x00 separator, then the payload; for token "ab"
            // and payload {7} the frame is opcode, 'a', 'b', 0, 7.
            body = concat(concat(body, new byte[]{0}), payload);
        }
        String id = presence.id;
        exchange(address, frame(type, body), (answer, error) -> {
            Presence now = presences.get(id);
            // The answer decides the outcome even if the presence is gone by now; the status and
            // error are still reported under the caller's key.
            boolean ok = error == null && answer.length > 1 && answer[1] == ANSWER_OK;
            if (now != null) {
                now.result = new Presence.CommandResult(type,
                        ok ? Presence.CommandResult.Status.SUCCESS : Presence.CommandResult.Status.ERROR, System.currentTimeMillis());
                now.currentEvent = null;
                emitPresence(now);
            }
            commandStatus(key, type, 1, ok ? 2 : 3);
            if (!ok) {
                reportError(key, type, error, answer);
            }
            // current is the listener captured when the command was sent, not the one registered
            // when the answer arrives.
            if (current instanceof BleAdminScannerServiceListener) {
                BleAdminScannerServiceListener admin = (BleAdminScannerServiceListener) current;
                if (type.equals("clear-cache")) {
                    admin.onFixtureClearCacheStatus(key, ok ? 0 : 1, answerCode(answer, error));
                } else if (type.equals("configure-network") && payload != null) {
                    // The SSID is the payload up to its first NUL; "net\0pw" gives "net", and a
                    // payload without NUL is taken whole.
                    String ssid = new String(payload, StandardCharsets.UTF_8).split("\0", -1)[0];
                    admin.onConnectNetwork(key, ok ? 0 : 1, answerCode(answer, error), ssid);
                }
            }
        });
    }

    /** Reads the reader's versions and health record; the admin listener hears onHealthRead. */
    public void readHealth(String key) {
        Presence presence = find(key);
        String address = presence != null ? presence.getLastSessionAddress() : null;
        if (address == null) {
            error(key, "read-health", ProxyOperation.OperationErrorType.CONNECT, ProxyOperation.OperationErrorCode.NOT_FOUND, 0);
            return;
        }
        String id = presence.id;
        // firstOrError takes the first health result, and disposing the chain afterwards releases
        // the connection; the subscription is tracked so reset can cancel it.
        Single<HealthReadStatus> read = rxBleClient.getBleDevice(address).establishConnection(false)
                .flatMap(connection -> new HealthReader(connection).readHealth())
                .firstOrError()
                .timeout(COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
        track(read.subscribe(
                status -> handler.post(() -> onHealth(key, id, status.result.healthStatus)),
                error -> handler.post(() -> error(key, "read-health", ProxyOperation.OperationErrorType.READ, code(error), 0))));
    }

    private void onHealth(String key, String id, HealthStatus health) {
        Presence presence = presences.get(id);
        if (presence != null) {
            // An existing health object is updated in place so fields not read here, such as
            // readerType, are kept.
            PresenceHealth presenceHealth = presence.health != null ? presence.health : new PresenceHealth();
            presenceHealth.fw = health.fw;
            presenceHealth.sw = health.sw;
            presenceHealth.hw = health.hw;
            presenceHealth.model = health.model;
            presenceHealth.bleName = health.bleName;
            presence.health = presenceHealth;
            emitPresence(presence);
        }
        // The admin listener hears the result even when the presence was removed meanwhile.
        BleScannerServiceListener current = listener;
        if (current instanceof BleAdminScannerServiceListener) {
            ((BleAdminScannerServiceListener) current).onHealthRead(key, health);
        }
    }

    /** Updates the reader's software over L2CAP with the image the backend has for it. */
    public void updateSoftware(String presenceKey, String fixtureId, String type) {
        Presence presence = find(presenceKey);
        String address = presence != null ? presence.getLastSessionAddress() : null;
        BleScannerServiceListener current = listener;
        BleAdminScannerServiceListener admin = current instanceof BleAdminScannerServiceListener
                ? (BleAdminScannerServiceListener) current : null;
        if (address == null) {
            if (admin != null) admin.onPresenceSoftwareUpdate(1, 0, "reader not in range");
            return;
        }
        // The image path depends only on the fixture id, so a later update for the same fixture
        // writes to the same cache file.
        File image = new File(context.getCacheDir(), "reader-software-" + fixtureId + ".bin");
        backend.fetchSoftware(fixtureId, type, image, (file, error) -> handler.post(() -> {
            if (error != null) {
                if (admin != null) admin.onPresenceSoftwareUpdate(1, 0, String.valueOf(error.getMessage()));
                return;
            }
            // Health is read when the download finishes, so a health read that completed meanwhile
            // supplies the reader type and current software version; without one they are null and
            // "".
            PresenceHealth health = presence.health;
            L2CapBleOtaUpdater updater = new L2CapBleOtaUpdater(rxBleClient.getBleDevice(address), fixtureId,
                    health != null ? health.readerType : null, health != null ? health.sw : "", file);
            track(updater.runUpdate().subscribe(progress -> handler.post(() -> {
                if (admin == null) return;
                admin.onBleOtaUpdateProgress(progress);
                // Only COMPLETE, ERROR and UNAVAILABLE produce a final onPresenceSoftwareUpdate (0
                // for complete, 1 otherwise); other progress types are passed on as progress only.
                if (progress.type == BleOtaUpdateProgress.Type.COMPLETE) {
                    admin.onPresenceSoftwareUpdate(0, 0, "complete");
                } else if (progress.type == BleOtaUpdateProgress.Type.ERROR) {
                    admin.onPresenceSoftwareUpdate(1, 0, progress.message);
                } else if (progress.type == BleOtaUpdateProgress.Type.UNAVAILABLE) {
                    admin.onPresenceSoftwareUpdate(1, 0, progress.reason.type);
                }
            })));
        }));
    }

    /** Passes the reader's diagnostic events to the admin listener as log lines until stopped. */
    public void startDiagnostic(String key) {
        // Stopping first keeps at most one diagnostic stream open, and it is held in its own field
        // rather than in operations.
        stopDiagnostic();
        Presence presence = find(key);
        String address = presence != null ? presence.getLastSessionAddress() : null;
        if (address == null) {
            error(key, "diagnostic", ProxyOperation.OperationErrorType.CONNECT, ProxyOperation.OperationErrorCode.NOT_FOUND, 0);
            return;
        }
        diagnostic = rxBleClient.getBleDevice(address).establishConnection(false)
                .flatMap(connection -> connection.setupNotification(AssignedNumbers.Characteristic.DIAGNOSTIC.uuid))
                .flatMap(notifications -> notifications)
                .subscribe(bytes -> handler.post(() -> {
                    BleScannerServiceListener current = listener;
                    // Byte 0 names the event type and the rest is optional UTF-8 text; empty
                    // notifications are skipped.
                    if (current instanceof BleAdminScannerServiceListener && bytes.length > 0) {
                        String text = new String(bytes, 1, bytes.length - 1, StandardCharsets.UTF_8);
                        ((BleAdminScannerServiceListener) current).onDiagnosticLog(
                                DiagEventType.valueOf(bytes[0] & 0xff).name() + (text.isEmpty() ? "" : " " + text));
                    }
                }), error -> handler.post(() -> error(key, "diagnostic", ProxyOperation.OperationErrorType.READ, code(error), 0)));
    }

    public void stopDiagnostic() {
        if (diagnostic != null) {
            diagnostic.dispose();
            diagnostic = null;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // GATT

    /** Connects, writes the frame to COMMAND, reads the answer and disconnects; the callback runs on the main thread. */
    private void exchange(String address, byte[] frame, Callback<byte[]> callback) {
        // Each exchange opens its own connection; taking the first answer and disposing ends it.
        Observable<byte[]> answer = rxBleClient.getBleDevice(address).establishConnection(false)
                .flatMapSingle(connection -> write(connection, frame));
        track(answer.firstOrError().timeout(COMMAND_TIMEOUT_SECONDS, TimeUnit.SECONDS).subscribe(
                bytes -> handler.post(() -> callback.onResult(bytes, null)),
                error -> handler.post(() -> callback.onResult(new byte[0], error))));
    }

    private static Single<byte[]> write(RxBleConnection connection, byte[] frame) {
        // The answer is read back from the same COMMAND characteristic only after the write
        // completes.
        return connection.writeCharacteristic(AssignedNumbers.Characteristic.COMMAND.uuid, frame)
                .flatMap(written -> connection.readCharacteristic(AssignedNumbers.Characteristic.COMMAND.uuid));
    }

    private void track(Disposable operation) {
        // Pruning on each add keeps the list from growing with finished operations between resets.
        operations.removeIf(Disposable::isDisposed);
        operations.add(operation);
    }

    static byte[] frame(String type, byte[] body) {
        return concat(new byte[]{(byte) (int) OPCODES.get(type)}, body);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static int answerCode(byte[] answer, Throwable error) {
        // Gives -1 when the exchange failed or the answer is shorter than two bytes; the byte is
        // signed, so 0xff reads as -1 too.
        return error == null && answer.length > 1 ? answer[1] : -1;
    }

    private static ProxyOperation.OperationErrorCode code(Throwable error) {
        if (error instanceof java.util.concurrent.TimeoutException) {
            return ProxyOperation.OperationErrorCode.TIMEOUT;
        }
        if (error instanceof com.polidea.rxandroidble2.exceptions.BleDisconnectedException) {
            return ProxyOperation.OperationErrorCode.DISCONNECTED;
        }
        return ProxyOperation.OperationErrorCode.UNKNOWN;
    }

    // ---------------------------------------------------------------------------------------------
    // Reporting

    private void reportError(String key, String type, Throwable error, byte[] answer) {
        // A transport failure is a CONNECT error classed by code(); a received answer that is not
        // OK is a WRITE error, DENIED only for result 1.
        if (error != null) {
            error(key, type, ProxyOperation.OperationErrorType.CONNECT, code(error), 0);
        } else {
            int result = answer.length > 1 ? answer[1] : -1;
            error(key, type, ProxyOperation.OperationErrorType.WRITE,
                    result == ANSWER_DENIED ? ProxyOperation.OperationErrorCode.DENIED : ProxyOperation.OperationErrorCode.UNKNOWN, result);
        }
    }

    private void error(String key, String type, ProxyOperation.OperationErrorType errorType,
                       ProxyOperation.OperationErrorCode code, int detail) {
        // A null key is counted and reported under "", so such failures share one counter.
        String id = key != null ? key : "";
        // Counts run per key: two failures in a row reach the listener with counts 1 then 2, while
        // detail only goes to the log.
        int count = failures.containsKey(id) ? failures.get(id) + 1 : 1;
        failures.put(id, count);
        Timber.w("Reader %s: %s failed (%s %s %d)", id, type, errorType, code, detail);
        BleScannerServiceListener current = listener;
        if (current != null) {
            current.onScannerError(id, type, errorType, code, count);
        }
    }

    private void commandStatus(String key, String type, int status, int code) {
        // Only a final status with code 2 (reader answered OK) resets the failure count.
        if (status == 1 && code == 2) {
            failures.remove(key);
        }
        BleScannerServiceListener current = listener;
        if (current instanceof BleAdminScannerServiceListener) {
            ((BleAdminScannerServiceListener) current).onPresenceCommand(key, type, status, code);
        }
    }

    private void report(Presence presence, ProxyOperation.OperationEvent event) {
        BleScannerServiceListener current = listener;
        if (current != null) {
            // One copy serves both calls, so onPresence and onScannerEvent see the same object,
            // presence first as the class comment requires.
            Presence copy = snapshot(presence);
            current.onPresence(copy);
            current.onScannerEvent(copy, event, presence.id);
        }
    }

    private void emitPresence(Presence presence) {
        BleScannerServiceListener current = listener;
        if (current != null) {
            current.onPresence(snapshot(presence));
        }
    }

    private void reportList() {
        BleScannerServiceListener current = listener;
        if (current != null) {
            current.onPresenceList(presencesInRange());
        }
    }

    /** A copy for the listener: the manager keeps changing its own presences. */
    static Presence snapshot(Presence presence) {
        Presence copy = new Presence();
        copy.id = presence.id;
        copy.stickyId = presence.stickyId;
        copy.name = presence.name;
        copy.target = presence.target;
        copy.cardId = presence.cardId;
        copy.type = presence.type;
        copy.admin = presence.admin;
        copy.owner = presence.owner;
        copy.unprovisioned = presence.unprovisioned;
        copy.grant = presence.grant;
        copy.unlockAuto = presence.unlockAuto;
        copy.unlockAutoRange = presence.unlockAutoRange;
        copy.restrictions = presence.restrictions;
        copy.restrictedEndAt = presence.restrictedEndAt;
        copy.rssi = presence.rssi;
        // Range, state and commands are copied into new collections because the manager replaces
        // or mutates them; the other reference fields are shared with the live presence.
        copy.range = EnumSet.copyOf(presence.range);
        copy.state = EnumSet.copyOf(presence.state);
        copy.health = presence.health;
        copy.bluetoothState = presence.bluetoothState;
        copy.sessionState = presence.sessionState;
        copy.sessionInfo = presence.sessionInfo;
        copy.sessionAddresses = presence.sessionAddresses;
        copy.currentEvent = presence.currentEvent;
        copy.commands = new HashMap<>(presence.commands);
        copy.result = presence.result;
        copy.autoResult = presence.autoResult;
        copy.lastSuccessfulAutoCommand = presence.lastSuccessfulAutoCommand;
        copy.refreshedAt = presence.refreshedAt;
        copy.autoTokenLifespan = presence.autoTokenLifespan;
        copy.autoTokenExpiresIn = presence.autoTokenExpiresIn;
        copy.autoTokensRefreshedAt = presence.autoTokensRefreshedAt;
        copy.manualTokenLifespan = presence.manualTokenLifespan;
        copy.manualTokenExpiresIn = presence.manualTokenExpiresIn;
        copy.manualTokenValidAt = presence.manualTokenValidAt;
        return copy;
    }
}
