// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): told of the agents in the chat.
package com.zopim.android.sdk.data.observers;

import com.zopim.android.sdk.model.Agent;

import java.util.Map;

public abstract class AgentsObserver {
    public abstract void update(Map<String, Agent> agents);
}
