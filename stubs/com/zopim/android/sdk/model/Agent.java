// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): a support agent in the chat.
package com.zopim.android.sdk.model;

public class Agent {
    private final String displayName;

    public Agent(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
