package co.rallaro.sdk.services;

import co.rallaro.sdk.api.Presence;

import java.util.List;

/**
 * Hears the scanner service: the readers it sees and what happens with them.
 */
public interface BleScannerServiceListener {
    void onStart(boolean success);

    void onScannerStatus(int status, int errorCode);

    void onPresence(Presence presence);

    void onPresenceList(List<Presence> presenceList);

    void onScannerEvent(Presence presence, ProxyOperation.OperationEvent event, String data);

    void onScannerError(String id, String name, ProxyOperation.OperationErrorType errorType,
                        ProxyOperation.OperationErrorCode errorCode, int code);
}
