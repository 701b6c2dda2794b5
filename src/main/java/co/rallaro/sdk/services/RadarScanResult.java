/*
 * Extends a BLE scan result with fields sliced from the service data advertised under a fixed
 * service UUID. Each field starts as a zero-filled array of its expected size and is replaced only
 * when the service data is long enough to contain it. Short or absent data therefore leaves the
 * defaults in place. log prints the raw and split bytes as hex, flagsHaveNoTokenSignal tests the
 * low flag bit, and matchRoamingId compares the partial roaming bytes with the end of a full id
 * string.
 */
package co.rallaro.sdk.services;

import android.os.ParcelUuid;

import co.rallaro.sdk.util.Hex;

import com.polidea.rxandroidble2.scan.ScanResult;

import java.util.Arrays;

import timber.log.Timber;

class RadarScanResult extends ScanResult {

    public byte[] type = new byte[1];
    public byte[] txPower = new byte[1];
    public byte[] partialDeviceId = new byte[6];
    public byte[] version = new byte[1];
    public byte[] flags = new byte[1];
    public byte[] address = new byte[6];
    public byte[] partialRoamingId = new byte[4];
    /**
     * Stays null when the advertisement carries no data for the UUID.
     */
    public byte[] serviceData;

    public RadarScanResult(ScanResult scanResult) {
        super(scanResult.getBleDevice(), scanResult.getRssi(), scanResult.getTimestampNanos(), scanResult.getCallbackType(), scanResult.getScanRecord());

        // getScanRecord is dereferenced directly, so the wrapped result must have a scan record.
        byte[] serviceData = scanResult.getScanRecord().getServiceData(new ParcelUuid(AssignedNumbers.Service.FIXED.uuid));
        if (serviceData != null) {
            this.serviceData = serviceData;

            // Byte layout: 0 type, 1 txPower, 2-7 partial device id, 8 version, 9 flags, 10-15
            // address, 16-19 partial roaming id. Example: 12 bytes fill type through flags but
            // leave address and partial roaming id at their zero-filled defaults.
            if (serviceData.length >= 1) {
                this.type = Arrays.copyOfRange(serviceData, 0, 1);
            }

            if (serviceData.length >= 2) {
                this.txPower = Arrays.copyOfRange(serviceData, 1, 2);
            }

            if (serviceData.length >= 8) {
                this.partialDeviceId = Arrays.copyOfRange(serviceData, 2, 8);
            }

            if (serviceData.length >= 9) {
                this.version = Arrays.copyOfRange(serviceData, 8, 9);
            }

            if (serviceData.length >= 10) {
                this.flags = Arrays.copyOfRange(serviceData, 9, 10);
            }

            if (serviceData.length >= 16) {
                this.address = Arrays.copyOfRange(serviceData, 10, 16);
            }

            if (serviceData.length >= 20) {
                this.partialRoamingId = Arrays.copyOfRange(serviceData, 16, 20);
            }
        }
    }

    public void log() {
        int serviceDataLength = serviceData != null ? serviceData.length : 0;

        Timber.w(
                "Radar in NEAR Range: ServiceData=[rssi=%d, length=%d, raw=%s]",
                getRssi(),
                serviceDataLength,
                new String(Hex.encodeHex(serviceData)));
        Timber.w(
                "Radar in NEAR Range: ScanResult=[rssi=%d, type=%s, txPower=%s, formattedDeviceId=%s, version=%s, flags=%s, address=%s, partialRoamingId=%s]",
                getRssi(),
                new String(Hex.encodeHex(type)),
                new String(Hex.encodeHex(txPower)),
                new String(Hex.encodeHex(this.partialDeviceId)),
                new String(Hex.encodeHex(this.version)),
                new String(Hex.encodeHex(this.flags)),
                new String(Hex.encodeHex(this.address)),
                new String(Hex.encodeHex(this.partialRoamingId)));
    }

    /**
     * Tests bit 0 of the flags byte; when the flags field still holds its default, the result is
     * false.
     */
    public boolean flagsHaveNoTokenSignal() {
        return (flags[0] & 1) == 1;
    }

    public boolean matchRoamingId(String roamingId) {
        String partialRoamingIdString = new String(Hex.encodeHex(this.partialRoamingId));
        // Four bytes encode to eight hex characters, which must equal the last eight characters of
        // roamingId; a null or shorter id never matches. The comparison is case-sensitive, so
        // roamingId must use the same hex case that Hex.encodeHex produces.
        return roamingId != null && roamingId.length() >= partialRoamingIdString.length()
                && (roamingId.substring(roamingId.length() - partialRoamingIdString.length())).equals(partialRoamingIdString);
    }

}
