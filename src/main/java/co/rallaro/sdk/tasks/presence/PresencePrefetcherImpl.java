/*
 * Prefetches presence data by starting an SDK-wide refresh; the given context is not used, a
 * successful result is ignored, and a failure is only logged as a warning.
 */
package co.rallaro.sdk.tasks.presence;

import android.content.Context;

import co.rallaro.sdk.ProxySDK;
import co.rallaro.sdk.api.http.ApiCallback;

import timber.log.Timber;

public class PresencePrefetcherImpl implements PresencePrefetcher {

    @Override
    public void prefetch(Context context) {
        ProxySDK.refresh(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.w(throwable);
            }
        });
    }

}
