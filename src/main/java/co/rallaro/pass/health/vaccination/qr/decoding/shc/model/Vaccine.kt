/*
 * Plain holder for one vaccine dose, with no serialization annotation.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

data class Vaccine(
    val name: String,
    val lot: String,
    val doseNumber: Int,
    val doseDate: String,
    val issuer: String
)
