// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): the chat's timeout receiver, which ends the session.
package com.zopim.android.sdk.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zopim.android.sdk.api.ZopimChatApi;

public final class LivechatChatLogPath {
    public static final String ACTION_TIMEOUT = "chat.action.TIMEOUT";

    private LivechatChatLogPath() { }

    public static class ChatTimeoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && ACTION_TIMEOUT.equals(intent.getAction())) {
                ZopimChatApi.getDataSource().endSession();
            }
        }
    }
}
