// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): a chat log entry as a row to show.
package com.zopim.android.sdk.model.items;

import com.zopim.android.sdk.model.ChatLog;

public class RowItem {
    private final ChatLog.Type type;
    private final String displayName;
    private final String message;
    private final long timestamp;

    public RowItem(ChatLog log) {
        this.type = log.getType();
        this.displayName = log.getNick();
        this.message = log.getMessage();
        this.timestamp = log.getTimestamp();
    }

    public ChatLog.Type getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
