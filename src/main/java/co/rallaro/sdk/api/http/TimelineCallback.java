package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.HistoryEntry;
import java.util.List;

/** Result of an SDK call for the older screens, delivered on the main thread. */
public interface TimelineCallback {
    void onResponse(List<HistoryEntry> entries);

    void onFailure(Throwable throwable);
}
