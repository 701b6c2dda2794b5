package co.rallaro.core

/**
 * Typed access to config values looked up by key.
 */
interface ConfigManager {
    fun init()
    fun refresh()
    /**
     * @param key The key to get the value for
     */
    fun getBooleanValue(key: String): Boolean

    /**
     * @param key The key to get the value for
     */
    fun getStringValue(key: String): String

    /**
     * @param key The key to get the value for
     */
    fun getLongValue(key: String): Long

    fun showZendeskChat(): Boolean

    fun showZendeskReportIssue(): Boolean

    /**
     * Return all the email addresses for a user id.
     *
     * @param emailId email to check against the config
     * @return List of user emails
     */
    fun getUserEmails(emailId: String): List<String>
    /**
     * Looked up from the given emailId, like getUserEmails.
     */
    fun getUserDomains(emailId: String): List<String>
}
