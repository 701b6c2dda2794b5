// Stand-in for the Zopim (Zendesk) chat SDK (com.zopim.android.sdk): the chat state, kept in memory; observers are told on the main thread.
package com.zopim.android.sdk.data;

import android.os.Handler;
import android.os.Looper;

import com.zopim.android.sdk.data.observers.AccountObserver;
import com.zopim.android.sdk.data.observers.AgentsObserver;
import com.zopim.android.sdk.data.observers.ChatItemsObserver;
import com.zopim.android.sdk.data.observers.ConnectionObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.Agent;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.Connection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDataSource {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ChatItemsObserver> chatLogObservers = new CopyOnWriteArrayList<>();
    private final List<ConnectionObserver> connectionObservers = new CopyOnWriteArrayList<>();
    private final List<AgentsObserver> agentsObservers = new CopyOnWriteArrayList<>();
    private final List<AccountObserver> accountObservers = new CopyOnWriteArrayList<>();

    private final LinkedHashMap<String, ChatLog> chatLog = new LinkedHashMap<>();
    private final LinkedHashMap<String, Agent> agents = new LinkedHashMap<>();
    private final List<String> comments = new ArrayList<>();
    private List<String> tags = new ArrayList<>();
    private Connection connection;
    private Account account;
    private long sequence;

    public void addChatLogObserver(ChatItemsObserver observer) { chatLogObservers.add(observer); }
    public void deleteChatLogObserver(ChatItemsObserver observer) { chatLogObservers.remove(observer); }
    public void addConnectionObserver(ConnectionObserver observer) { connectionObservers.add(observer); }
    public void deleteConnectionObserver(ConnectionObserver observer) { connectionObservers.remove(observer); }
    /**
     * No code here adds agents or calls these observers, while the Zopim SDK tells them when
     * agents join or leave the chat.
     */
    public void addAgentsObserver(AgentsObserver observer) { agentsObservers.add(observer); }
    public void deleteAgentsObserver(AgentsObserver observer) { agentsObservers.remove(observer); }
    public void addAccountObserver(AccountObserver observer) { accountObservers.add(observer); }
    public void deleteAccountObserver(AccountObserver observer) { accountObservers.remove(observer); }

    public synchronized Connection getConnection() { return connection; }
    public synchronized Account getAccount() { return account; }
    public synchronized LinkedHashMap<String, Agent> getAgents() { return new LinkedHashMap<>(agents); }

    /** Opens a session: the visitor is connected and the account takes chats. */
    public synchronized void startSession(String... sessionTags) {
        tags = new ArrayList<>(Arrays.asList(sessionTags));
        connection = new Connection(Connection.Status.CONNECTED);
        // The account is always reported online here, whereas the Zopim SDK reports whether the
        // account actually takes chats.
        account = new Account(Account.Status.ONLINE);
        final Connection c = connection;
        final Account a = account;
        main.post(() -> {
            for (ConnectionObserver o : connectionObservers) o.update(c);
            for (AccountObserver o : accountObservers) o.update(a);
        });
    }

    public synchronized boolean inSession() {
        return connection != null && connection.getStatus() == Connection.Status.CONNECTED;
    }

    /** Appends an entry to the log of the open session and hands the whole log to the observers. */
    public synchronized void addLog(ChatLog entry) {
        if (!inSession()) {
            return;
        }
        chatLog.put(String.format(Locale.US, "%020d", ++sequence), entry);
        final LinkedHashMap<String, ChatLog> snapshot = new LinkedHashMap<>(chatLog);
        main.post(() -> {
            for (ChatItemsObserver o : chatLogObservers) o.onChatLog(new LinkedHashMap<>(snapshot));
        });
    }

    public synchronized void addComment(String comment) {
        if (inSession()) {
            comments.add(comment);
        }
    }

    /** Ends the session: its log, agents and comments are dropped and the visitor is disconnected. */
    public synchronized void endSession() {
        if (connection == null) {
            return;
        }
        // Connection observers are not told of this disconnect, while the Zopim SDK notifies them
        // of connection changes.
        connection = new Connection(Connection.Status.DISCONNECTED);
        chatLog.clear();
        agents.clear();
        comments.clear();
    }
}
