package co.rallaro.sdk.services;

import co.rallaro.sdk.api.HealthStatus;

/**
 * Hears the scanner service as a reader administrator: also the outcome of the commands and
 * changes sent to readers.
 */
public interface BleAdminScannerServiceListener extends BleScannerServiceListener {
    void onPresenceCommand(String presenceId, String command, int status, int code);

    void onPresenceConfigure(int status, int code, String message);

    void onConnectNetwork(String fixtureId, int status, int code, String message);

    void onHealthRead(String fixtureId, HealthStatus healthStatus);

    void onPresenceSoftwareUpdate(int status, int code, String message);

    void onUpdateNameStatus(String fixtureId, int status, int code);

    void onFixtureDeleteStatus(String fixtureId, int status, int code);

    void onFixtureClearCacheStatus(String fixtureId, int status, int code);

    default void onDiagnosticLog(String log) {}

    default void onBleOtaUpdateProgress(BleOtaUpdateProgress progress) {}
}
