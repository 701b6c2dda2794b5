/*
 * Derives two per-user feature flags, one for the report-issue link and one for chat, from remote
 * config values that a subclass supplies through getBooleanValue and getStringValue.
 * processRemoteConfig computes both flags and caches them in fields, and showZendeskReportIssue
 * and showZendeskChat only return those cached values. Each flag combines a global boolean with
 * JSON blacklists and override lists of user ids, emails and email domains, matched against the
 * locally stored account. getUserDomains and getUserEmails expose the same JSON parsing for other
 * keys.
 */
package co.rallaro.util;

import android.text.TextUtils;

import co.rallaro.App;
import co.rallaro.accounts.UserAccount;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import timber.log.Timber;

public abstract class BaseRemoteConfigManager implements ConfigManager {

    /**
     * Cached results of processRemoteConfig; both stay at Java's default false until it runs.
     */
    private boolean enableZendeskReportIssue;
    private boolean enableZendeskChat;

    private void processZendeskChat() {
        // Starts from the global zendesk_chat_enabled value; without a local account that has an
        // id, that value is kept unchanged.
        boolean enabled = getBooleanValue("zendesk_chat_enabled");
        UserAccount userAccount = null;
        if (AccountUtil.hasLocalProxyAccount(App.getContext())) {
            userAccount = AccountUtil.getUserAccount(App.getContext());
        }

        if (userAccount != null && userAccount.id != null) {
            final RemoteConfigUsers blackListUsers = getUsers("zendesk_chat_users_blacklist");
            final RemoteConfigDomains blackListDomains = getDomains("zendesk_chat_domains_blacklist");

            // These loops only log the list contents and do not affect the result.
            for (String pattern : blackListUsers.getUsers()) {
                Timber.d("Blacklisted Chat for user: %s", pattern);
            }

            for (String email : blackListUsers.getEmails()) {
                Timber.d("Blacklisted Chat for name: %s", email);
            }

            for (String domain : blackListDomains.getDomains()) {
                Timber.d("Blacklisted Chat for domain: %s", domain);
            }

            // The blacklist wins over both the global flag and the override lists, and a true
            // global flag for a user not on the blacklist never reads the override lists. Example:
            // with the global flag false, a user whose domain is in zendesk_chat_domains and not
            // blacklisted ends up enabled.
            boolean blackListed = isListedForUserOrDomain(userAccount, blackListUsers, blackListDomains);
            if (blackListed) {
                // User doesn't have Chat enabled
                enabled = false;
            } else if (!enabled) {
                // User doesn't have Chat enabled in general, but check if user is listed in overwrite list
                final RemoteConfigUsers users = getUsers("zendesk_chat_users");
                final RemoteConfigDomains domains = getDomains("zendesk_chat_domains");

                for (String pattern : users.getUsers()) {
                    Timber.d("Override Chat for user: %s", pattern);
                }

                for (String email : users.getEmails()) {
                    Timber.d("Override Chat for email: %s", email);
                }

                for (String domain : domains.getDomains()) {
                    Timber.d("Override Chat for domain: %s", domain);
                }

                enabled = isListedForUserOrDomain(userAccount, users, domains);
            }
        }

        Timber.d("After processZendeskChat : %s", enabled);

        //set value
        enableZendeskChat = enabled;
    }

    private void processZendeskReportIssue() {
        // Same decision as processZendeskChat, using the zendesk_ticket keys: a blacklist match
        // forces false, and otherwise the override lists can switch on a false global value.
        boolean enabled = getBooleanValue("zendesk_ticket");
        UserAccount userAccount = null;
        if (AccountUtil.hasLocalProxyAccount(App.getContext())) {
            userAccount = AccountUtil.getUserAccount(App.getContext());
        }

        if (userAccount != null && userAccount.id != null) {
            final RemoteConfigUsers blackListUsers = getUsers("zendesk_ticket_users_blacklist");
            final RemoteConfigDomains blackListDomains = getDomains("zendesk_ticket_domains_blacklist");

            boolean blackListed = isListedForUserOrDomain(userAccount, blackListUsers, blackListDomains);
            if (blackListed) {
                //if user is on blacklist then hide report issue link
                enabled = false;
                Timber.d("Blacklisted in Report Issue");
            } else if (!enabled) {
                //user doesn't have report issue enabled in general, check if he's added to overwrite list
                final RemoteConfigUsers users = getUsers("zendesk_ticket_users");
                final RemoteConfigDomains domains = getDomains("zendesk_ticket_domains");

                enabled = isListedForUserOrDomain(userAccount, users, domains);
                Timber.d("Override in Report Issue = %s", enabled);
            }
        }
        Timber.d("After processZendeskReportIssue : %s", enabled);

        //set value
        enableZendeskReportIssue = enabled;
    }

    /**
     * Returns a {@link RemoteConfigUsers} object that is serialized/deserialized from the config value
     * corresponding to <code>key</code>
     */
    private RemoteConfigUsers getUsers(String key) {
        // Empty or missing config text falls back to an empty RemoteConfigUsers. Any other text is
        // parsed as JSON by Gson, with a new Gson built on each call.
        final RemoteConfigUsers defaultUsers = new RemoteConfigUsers();
        final String users = getStringValue(key);
        RemoteConfigUsers remoteConfigUsers = defaultUsers;
        if (!TextUtils.isEmpty(users)) {
            Gson gson = new GsonBuilder().create();
            remoteConfigUsers = gson.fromJson(users, RemoteConfigUsers.class);
        }
        return remoteConfigUsers;
    }

    /**
     * Returns a {@link RemoteConfigDomains} object that is serialized/deserialized from the config value
     * corresponding to <code>key</code>
     */
    private RemoteConfigDomains getDomains(String key) {
        // Same fallback and parsing as getUsers, producing a RemoteConfigDomains.
        final RemoteConfigDomains defaultDomains = new RemoteConfigDomains();
        final String domains = getStringValue(key);
        RemoteConfigDomains remoteConfigDomains = defaultDomains;
        if (!TextUtils.isEmpty(domains)) {
            Gson gson = new GsonBuilder().create();
            remoteConfigDomains = gson.fromJson(domains, RemoteConfigDomains.class);
        }
        return remoteConfigDomains;
    }

    @Override
    public boolean showZendeskReportIssue() {
        return enableZendeskReportIssue;
    }

    @Override
    public boolean showZendeskChat() {
        return enableZendeskChat;
    }

    protected void processRemoteConfig() {
        // Report-issue is computed before chat; the two results are independent, and each reads
        // the account again.
        processZendeskReportIssue();
        processZendeskChat();
    }

    /**
     * True if the account matches by id or email in the users list, or by email domain in the
     * domains list. A null account gives false, and a null list skips its part.
     */
    private boolean isListedForUserOrDomain(UserAccount userAccount, RemoteConfigUsers remoteConfigUsers, RemoteConfigDomains remoteConfigDomains) {
        boolean isListedForUser = false;
        boolean isListedForDomain = false;

        if (userAccount != null) {
            //check listed users
            if (remoteConfigUsers != null) {
                String lowerCaseUserEmail = userAccount.email != null ? userAccount.email.toLowerCase() : null;
                boolean isEnabledByEmail = lowerCaseUserEmail != null
                        && remoteConfigUsers.getEmails().contains(lowerCaseUserEmail);
                boolean isEnabledByUserId = remoteConfigUsers.getUsers().contains(userAccount.id);
                if (isEnabledByEmail || isEnabledByUserId) {
                    isListedForUser = true;
                }
            }


            if (remoteConfigDomains != null
                    && userAccount.email != null
                    && userAccount.email.contains("@")
                    && userAccount.email.split("@").length == 2) {
                String domain = userAccount.email.split("@")[1];
                isListedForDomain = remoteConfigDomains.getDomains().contains(domain.toLowerCase());
            }
        }

        return isListedForUser || isListedForDomain;
    }

    @Override
    public List<String> getUserDomains(String key) {
        // Parses the config value on every call; nothing is cached.
        return getDomains(key).getDomains();
    }

    @Override
    public List<String> getUserEmails(String key) {
        return getUsers(key).getEmails();
    }
}
