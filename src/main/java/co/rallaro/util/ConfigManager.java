package co.rallaro.util;

import java.util.List;

/**
 * Gives access to remote config values by key, plus the feature flags derived from them.
 */
public interface ConfigManager {

    void init();

    void refresh();

    /**
     * Gets the <code>Long</code> value corresponding to <code>key</code>.
     *
     * @param key
     *      the config name that identifies a remote config value
     */
    long getLongValue(String key);

    /**
     * Gets the <code>String</code> value corresponding to <code>key</code>.
     *
     * @param key
     *      the config name that identifies a remote config value
     */
    String getStringValue(String key);

    /**
     * Gets the <code>Boolean</code> value corresponding to <code>key</code>.
     *
     * @param key
     *      the config name that identifies a remote config value
     */
    boolean getBooleanValue(String key);

    /**
     * In BaseRemoteConfigManager these return cached flags that stay false until
     * processRemoteConfig has run.
     */
    boolean showZendeskReportIssue();

    boolean showZendeskChat();

    /**
     * The key names the config entry whose JSON value is parsed.
     */
    List<String> getUserDomains(String key);

    List<String> getUserEmails(String key);
}
