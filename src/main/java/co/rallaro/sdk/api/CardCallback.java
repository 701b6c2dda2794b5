package co.rallaro.sdk.api;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface CardCallback {
    void onResponse();

    void onFailure(Throwable throwable);
}
