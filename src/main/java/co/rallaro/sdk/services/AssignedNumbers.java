package co.rallaro.sdk.services;

import java.util.UUID;

/**
 * The Bluetooth numbers readers and phones use: the 16-bit service UUIDs of their advertisements
 * (on the Bluetooth base UUID), the GATT characteristics of the Device Information service
 * (Bluetooth SIG assigned numbers) and the readers' own characteristics.
 */
public final class AssignedNumbers {
    private static final String VENDOR_BASE = "-7a3c-4b1e-9d52-52414c4c4152";

    private AssignedNumbers() {
    }

    private static UUID sig(int shortUuid) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid));
    }

    private static UUID vendor(int shortUuid) {
        return UUID.fromString(String.format("%08x", shortUuid) + VENDOR_BASE);
    }

    public enum Service {
        /** A reader's advertisement service data (see RadarScanResult) and its GATT service. */
        FIXED(sig(0xfd4a)),
        /** The phone's advertisement service data: version, flags and its roaming id. */
        PHONE(sig(0xfd4b)),
        DEVICE_INFORMATION(sig(0x180a));

        public final UUID uuid;

        Service(UUID uuid) {
            this.uuid = uuid;
        }
    }

    public enum Characteristic {
        MODEL(sig(0x2a24)),
        HW_VER(sig(0x2a27)),
        FW_VER(sig(0x2a26)),
        SW_VER(sig(0x2a28)),
        /** The reader's health record (see HealthStatus). */
        HEALTH(vendor(0x0001)),
        /** Written: a command frame (see ReaderCommand); read: the reader's answer to the last one. */
        COMMAND(vendor(0x0002)),
        /** First byte: the PSM of the L2CAP channel that takes software updates. */
        L2CAP(vendor(0x0003)),
        /** The state of the last update over L2CAP (see AdminOtaStatusImpl). */
        ADMIN_OTA_STATUS(vendor(0x0004)),
        /** Notifies the reader's diagnostic events: type code, then text. */
        DIAGNOSTIC(vendor(0x0005));

        public final UUID uuid;

        Characteristic(UUID uuid) {
            this.uuid = uuid;
        }
    }

    /** The descriptor that turns notifications of a characteristic on. */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = sig(0x2902);
}
