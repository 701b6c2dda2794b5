// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): one visitor's chat session.
package com.zopim.android.sdk.api;

import java.io.File;

public interface ChatApi {
    void send(String message);

    void send(File file);

    void sendChatComment(String comment);

    void resetTimeout();

    void endChat();
}
