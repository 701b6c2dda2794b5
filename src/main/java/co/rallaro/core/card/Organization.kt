/*
 * Holds an organization's display name and photo URL for cards.
 */
package co.rallaro.core.card

data class Organization(val name: String, val photoUrl: String)
