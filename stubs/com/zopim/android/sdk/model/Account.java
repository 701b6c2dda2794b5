// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): whether the support account takes chats.
package com.zopim.android.sdk.model;

public class Account {
    public enum Status {
        ONLINE("online"), OFFLINE("offline"), UNKNOWN("unknown");

        private final String value;

        Status(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final Status status;

    public Account(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
