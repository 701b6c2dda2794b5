/*
 * Nests three enums in a class that can't be instantiated: the events of an operation with a
 * reader, the stage where one failed, and the failure code.
 */
package co.rallaro.sdk.services;

/**
 * What the scanner reports about its work with a reader.
 */
public final class ProxyOperation {
    private ProxyOperation() {
    }

    public enum OperationEvent {
        ENTER_RANGE,
        EXIT_RANGE,
        CHANGE_RANGE,
        NOTIFY,
        AUTO_UNLOCK_TOKEN_WRITTEN
    }

    public enum OperationErrorType {
        SCAN,
        CONNECT,
        READ,
        WRITE,
        SERVER
    }

    public enum OperationErrorCode {
        UNKNOWN,
        TIMEOUT,
        DISCONNECTED,
        DENIED,
        NOT_FOUND
    }
}
