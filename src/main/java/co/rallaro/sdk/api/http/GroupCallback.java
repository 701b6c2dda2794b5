/*
 * Reports success of a group operation with no data, or its failure.
 */
package co.rallaro.sdk.api.http;

public interface GroupCallback {
    void onSuccess();

    void onFailure(Throwable throwable);
}
