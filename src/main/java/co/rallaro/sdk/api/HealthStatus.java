/*
 * Decodes the health record a reader returns into Wi-Fi, reset and uptime fields plus three
 * version and name texts. The record is read with a big-endian ByteBuffer. Each unsigned byte is
 * mapped to a status enum by its position in that enum's constants. Each enum also turns its
 * description key into an Android string resource id through the app context that ProxySDK holds.
 */
package co.rallaro.sdk.api;

import android.content.Context;

import co.rallaro.sdk.ProxySDK;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A reader's health record, decoded. Layout of the record (big-endian):
 * byte 0 Wi-Fi status, 1 Wi-Fi host status, 2 Wi-Fi OTA status, 3 reset reason, 4-5 reset count,
 * 6-9 uptime in seconds, then the nRF version, combo version and BLE name as text, each ended by
 * a 0 byte. A shorter record leaves the missing values unknown.
 */
public class HealthStatus {
    public String model = "";
    public String hw = "";
    public String fw = "";
    public String sw = "";
    public String modelVersion = "";
    public String nrfVersion = "";
    public String comboVersion = "";
    public String bleName = "";
    public WifiStatus wifiStatus = WifiStatus.UNKNOWN;
    public WifiHostStatus wifiHostStatus = WifiHostStatus.UNKNOWN;
    public WifiOtaStatus wifiOtaStatus = WifiOtaStatus.UNKNOWN;
    public int resetReason;
    public int resetCount;
    /** When the record was read, epoch milliseconds. */
    public long healthTimestamp;
    /**
     * Stored in seconds as the record gives it. getUptime is the only way to read it and reports
     * it in milliseconds.
     */
    private long uptimeSeconds;

    /** Milliseconds since the reader started. */
    public long getUptime() {
        // For example, 3600 seconds becomes 3,600,000 ms.
        return uptimeSeconds * 1000L;
    }

    static HealthStatus decode(String model, String hw, String fw, String sw, byte[] record) {
        HealthStatus status = new HealthStatus();
        status.model = model;
        // modelVersion is given the same model text.
        status.modelVersion = model;
        status.hw = hw;
        status.fw = fw;
        status.sw = sw;
        // The read time is stamped before the length check, so even an empty record carries a
        // timestamp.
        status.healthTimestamp = System.currentTimeMillis();
        // The fixed part needs 10 bytes: 1+1+1+1+2+4. Anything shorter keeps the UNKNOWN statuses,
        // zero counts and empty texts.
        if (record == null || record.length < 10) {
            return status;
        }
        ByteBuffer buffer = ByteBuffer.wrap(record);
        // The & 0xff mask makes each byte unsigned, so 0xF0 becomes 240 and not -16, and fromValue
        // never sees a negative value.
        status.wifiStatus = WifiStatus.fromValue(buffer.get() & 0xff);
        status.wifiHostStatus = WifiHostStatus.fromValue(buffer.get() & 0xff);
        status.wifiOtaStatus = WifiOtaStatus.fromValue(buffer.get() & 0xff);
        status.resetReason = buffer.get() & 0xff;
        // Unsigned 16-bit count in the range 0 to 65535. Bytes 01 00 give 256.
        status.resetCount = buffer.getShort() & 0xffff;
        // Masking into a long keeps the full unsigned 32-bit range. FF FF FF FF gives 4294967295
        // seconds and not -1.
        status.uptimeSeconds = buffer.getInt() & 0xffffffffL;
        // Splits the bytes after offset 10 on NUL. The -1 limit keeps empty pieces, so an empty
        // first text still holds its place. Split always returns at least one element, so
        // nrfVersion is set even when nothing follows byte 9.
        String[] texts = new String(record, 10, record.length - 10, StandardCharsets.US_ASCII).split("\0", -1);
        // For example, a tail of "1.2\03.4\0Reader" gives nrfVersion "1.2", comboVersion "3.4" and
        // bleName "Reader". Pieces after the third are ignored.
        if (texts.length > 0) status.nrfVersion = texts[0];
        if (texts.length > 1) status.comboVersion = texts[1];
        if (texts.length > 2) status.bleName = texts[2];
        return status;
    }

    @Override
    public String toString() {
        return "HealthStatus{wifi=" + wifiStatus + ", host=" + wifiHostStatus + ", ota=" + wifiOtaStatus
                + ", resetReason=" + resetReason + ", resetCount=" + resetCount + ", uptime=" + getUptime()
                + ", nrf=" + nrfVersion + ", combo=" + comboVersion + ", bleName=" + bleName + "}";
    }

    /** The app's string resource of this name, 0 when there is none. */
    static int stringResource(String name) {
        Context context = ProxySDK.getContext();
        // Returns 0 when ProxySDK has no context yet, which is also what getIdentifier returns
        // when no resource has that name.
        return context == null ? 0
                : context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public enum WifiStatus {
        UNKNOWN("wifi_status_wifi_unknown"),
        WIFI_CONFIGURED_CONNECTED("wifi_status_wifi_connected"),
        WIFI_CONFIGURED_NOT_CONNECTED("wifi_status_wifi_not_connected"),
        WIFI_CONFIGURED_CONNECT_SCHEDULED("wifi_status_wifi_scheduled"),
        WIFI_CONFIGURED_CONNECT_IN_PROGRESS("wifi_status_wifi_connecting"),
        WIFI_UNCONFIGURED_NOT_CONNECTED("wifi_status_wifi_unconfigured"),
        /**
         * The four unconfigured states after WIFI_UNCONFIGURED_NOT_CONNECTED use the same key, so
         * they all show the same text.
         */
        WIFI_UNCONFIGURED_VALID_SSID("wifi_status_wifi_unconfigured"),
        WIFI_UNCONFIGURED_INVALID_SSID("wifi_status_wifi_unconfigured"),
        WIFI_UNCONFIGURED_BAD_PASSWORD("wifi_status_wifi_unconfigured"),
        WIFI_UNCONFIGURED_CONNECTED_FACTORY_DEFAULT("wifi_status_wifi_unconfigured");

        private final String description;

        WifiStatus(String description) {
            this.description = description;
        }

        public int getDescriptionResourceId() {
            return stringResource(description);
        }

        public static WifiStatus fromValue(int value) {
            // The raw value is used as the constant's ordinal, so 0 is UNKNOWN and 3 is
            // WIFI_CONFIGURED_CONNECT_SCHEDULED. Any value from 10 up falls back to UNKNOWN.
            return value < values().length ? values()[value] : UNKNOWN;
        }
    }

    public enum WifiHostStatus {
        UNKNOWN("wifi_host_status_unknown"),
        REACHABLE("wifi_host_status_reachable"),
        UNREACHABLE("wifi_host_status_unreachable");

        private final String description;

        WifiHostStatus(String description) {
            this.description = description;
        }

        public int getDescriptionResourceId() {
            return stringResource(description);
        }

        public static WifiHostStatus fromValue(int value) {
            // 0 to 2 map by ordinal, and anything larger maps to UNKNOWN.
            return value < values().length ? values()[value] : UNKNOWN;
        }
    }

    public enum WifiOtaStatus {
        UNKNOWN("wifi_ota_status_unknown"),
        IDLE("wifi_ota_status_idle"),
        IN_PROGRESS("wifi_ota_status_in_progress"),
        FAILED("wifi_ota_status_failed");

        private final String description;

        WifiOtaStatus(String description) {
            this.description = description;
        }

        public int getDescriptionResourceId() {
            return stringResource(description);
        }

        public static WifiOtaStatus fromValue(int value) {
            // 0 to 3 map by ordinal, and anything larger maps to UNKNOWN.
            return value < values().length ? values()[value] : UNKNOWN;
        }
    }

    public enum ResetReason {
        UNKNOWN("reset_reason_unknown"),
        POWER_ON("reset_reason_power_on"),
        SOFTWARE("reset_reason_software"),
        WATCHDOG("reset_reason_watchdog"),
        BROWNOUT("reset_reason_brownout");

        private final String description;

        ResetReason(String description) {
            this.description = description;
        }

        public int getDescriptionResourceId() {
            return stringResource(description);
        }

        public static ResetReason fromValue(int value) {
            // Uses the same ordinal mapping: 0 to 4 map directly, and larger values map to
            // UNKNOWN.
            return value < values().length ? values()[value] : UNKNOWN;
        }
    }
}
