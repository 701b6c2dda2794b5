/*
 * Holds one identifier row for display; the list diff tracks it by id.
 */
package co.rallaro.settings

data class ProxyIdentifierUIModel(
  val id: Long,
  val label: String,
  val identifierValue: String
)
