// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): chat sessions kept in memory; messages go nowhere.
package com.zopim.android.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zopim.android.sdk.data.ChatDataSource;
import com.zopim.android.sdk.data.LivechatChatLogPath;
import com.zopim.android.sdk.model.ChatLog;

import java.io.File;
import java.net.MalformedURLException;

public final class ZopimChatApi implements ChatApi {
    /** Idle time after which the chat times out, unless resetTimeout is called. */
    static final long TIMEOUT_MS = 10 * 60 * 1000L;
    private static final String VISITOR = "visitor";
    private static final ChatDataSource DATA_SOURCE = new ChatDataSource();

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LivechatChatLogPath.ACTION_TIMEOUT));
        }
    };

    private ZopimChatApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ChatDataSource getDataSource() {
        return DATA_SOURCE;
    }

    @Override
    public void send(String message) {
        DATA_SOURCE.addLog(new ChatLog(ChatLog.Type.CHAT_MSG_VISITOR, VISITOR, message, System.currentTimeMillis(), null, 0));
    }

    @Override
    public void send(File file) {
        if (file == null || !file.canRead()) {
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        try {
            ChatLog.Attachment attachment = new ChatLog.Attachment(file.toURI().toURL(), file.getName(),
                    type != null ? type : "application/octet-stream");
            // The attachment is logged as fully uploaded at once (progress 100) and nothing is
            // uploaded, whereas the Zopim SDK reports progress while the file uploads.
            DATA_SOURCE.addLog(new ChatLog(ChatLog.Type.VISITOR_ATTACHMENT, VISITOR, file.getName(),
                    System.currentTimeMillis(), attachment, 100));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void sendChatComment(String comment) {
        DATA_SOURCE.addComment(comment);
    }

    @Override
    public void resetTimeout() {
        main.removeCallbacks(timeout);
        if (DATA_SOURCE.inSession()) {
            main.postDelayed(timeout, TIMEOUT_MS);
        }
    }

    @Override
    public void endChat() {
        main.removeCallbacks(timeout);
        DATA_SOURCE.endSession();
    }

    public static class SessionConfig {
        private String[] tags = new String[0];

        public SessionConfig tags(String... tags) {
            this.tags = tags.clone();
            return this;
        }

        public ChatApi build(Activity activity) {
            ZopimChatApi api = new ZopimChatApi(activity);
            DATA_SOURCE.startSession(tags);
            api.resetTimeout();
            return api;
        }
    }
}
