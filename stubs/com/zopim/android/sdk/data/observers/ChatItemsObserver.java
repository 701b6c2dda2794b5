// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): told of the chat log, first as log entries, then as rows.
package com.zopim.android.sdk.data.observers;

import android.content.Context;

import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.items.RowItem;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class ChatItemsObserver {
    protected final Context context;

    public ChatItemsObserver(Context context) {
        this.context = context;
    }

    /** Turns the log into rows keyed like the log and passes them to updateChatItems. */
    protected void update(LinkedHashMap<String, ChatLog> logs) {
        TreeMap<String, RowItem> rows = new TreeMap<>();
        for (Map.Entry<String, ChatLog> entry : logs.entrySet()) {
            rows.put(entry.getKey(), new RowItem(entry.getValue()));
        }
        updateChatItems(rows);
    }

    protected abstract void updateChatItems(TreeMap<String, RowItem> rowItems);

    /** Entry point for the data source (update is protected). */
    public final void onChatLog(LinkedHashMap<String, ChatLog> logs) {
        update(logs);
    }
}
