/*
 * Distinguishes messages as errors or events; it has exactly two constants.
 */
package co.rallaro.core

enum class MessageType {
  ERROR,
  EVENT
}
