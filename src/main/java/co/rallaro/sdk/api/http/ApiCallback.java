package co.rallaro.sdk.api.http;

/**
 * Result of an SDK call, delivered on the main thread.
 */
public interface ApiCallback<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
