/*
 * Severity levels that logMessage maps onto Timber's d, i, w and e calls.
 */
package co.rallaro

enum class LogMessageType {
    DEBUG, INFO, WARNING, ERROR
}
