package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.User;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface UserCallback {
    void onResponse(User user);

    void onFailure(Throwable throwable);
}
