/*
 * One cdcProductCodes entry: CVX code, vaccine description and manufacturer.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

data class CDCVaccine(
  val cvxCode: Int,
  val description: String,
  val manufacturer: String
)
