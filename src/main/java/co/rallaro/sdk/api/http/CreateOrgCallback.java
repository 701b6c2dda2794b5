package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.Org;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface CreateOrgCallback {
    void onSuccess(Org org);

    void onFailure(Throwable throwable);
}
