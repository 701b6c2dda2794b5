package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.Org;
import java.util.List;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface OrgsCallback {
    void onResponse(List<Org> orgs);

    void onFailure(Throwable throwable);
}
