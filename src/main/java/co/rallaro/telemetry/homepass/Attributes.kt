/*
 * Attribute key for home-pass events; it holds the same text as the health package's key.
 */
package co.rallaro.telemetry.homepass

const val PASS_ATTRIBUTE: String = "pass"
