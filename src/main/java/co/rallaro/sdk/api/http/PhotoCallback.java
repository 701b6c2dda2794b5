package co.rallaro.sdk.api.http;

import java.io.IOException;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface PhotoCallback {
    void onResponse(String url);

    void onFailure(IOException e);
}
