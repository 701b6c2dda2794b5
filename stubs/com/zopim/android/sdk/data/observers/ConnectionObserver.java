// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): told of connection changes.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Connection;

public abstract class ConnectionObserver {
    public abstract void update(Connection connection);
}
