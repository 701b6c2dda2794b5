package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.Fixture;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface FixtureCallback {
    void onResponse(Fixture fixture);

    void onFailure(Throwable throwable);
}
