/*
 * Declares paired check-and-mark calls for two first-time card-shown flags.
 */
package co.rallaro.core

interface ProxyAppPreferences {
    fun isFirstTimeVisitorCardsShownMarked(): Boolean
    fun markFirstTimeVisitorCardsShown()

    fun isFirstTimeAccessCardsShownMarked(): Boolean
    fun markFirstTimeAccessCardsShown()
}
