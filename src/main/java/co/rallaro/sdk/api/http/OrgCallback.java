package co.rallaro.sdk.api.http;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface OrgCallback {
    void onSuccess();

    void onFailure(Throwable throwable);
}
