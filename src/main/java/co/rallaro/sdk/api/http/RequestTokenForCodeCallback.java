package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.Token;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface RequestTokenForCodeCallback {
    void onResponse(Token token);

    void onFailure(Throwable throwable);
}
