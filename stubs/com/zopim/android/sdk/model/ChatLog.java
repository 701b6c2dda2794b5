// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): one entry of the chat log.
package com.zopim.android.sdk.model;

import java.net.URL;

public class ChatLog {
    public enum Type {
        CHAT_MSG_AGENT, CHAT_MSG_VISITOR, CHAT_MSG_SYSTEM, CHAT_MSG_TRIGGER, MEMBER_JOIN, MEMBER_LEAVE,
        ACCOUNT_OFFLINE, SYSTEM_OFFLINE, VISITOR_ATTACHMENT
    }

    public static class Attachment {
        private final URL url;
        private final String name;
        private final String type;

        public Attachment(URL url, String name, String type) {
            this.url = url;
            this.name = name;
            this.type = type;
        }

        public URL getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    private final Type type;
    private final String nick;
    private final String message;
    private final long timestamp;
    private final Attachment attachment;
    private final int progress;

    public ChatLog(Type type, String nick, String message, long timestamp, Attachment attachment, int progress) {
        this.type = type;
        this.nick = nick;
        this.message = message;
        this.timestamp = timestamp;
        this.attachment = attachment;
        this.progress = progress;
    }

    public Type getType() {
        return type;
    }

    public String getNick() {
        return nick;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public int getProgress() {
        return progress;
    }
}
