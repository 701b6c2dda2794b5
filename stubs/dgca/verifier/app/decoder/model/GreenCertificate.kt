// Stand-in for the DGCA verifier decoder library (dgca.verifier.app.decoder): the EU DCC payload the app reads.
package dgca.verifier.app.decoder.model

data class GreenCertificate(
    val person: Person,
    val dateOfBirth: String,
    val vaccinations: List<Vaccination>?
)

data class Person(
    val familyName: String?,
    val givenName: String?
)

data class Vaccination(
    val disease: String,
    val vaccine: String,
    val medicinalProduct: String,
    val manufacturer: String,
    val doseNumber: Int,
    val dateOfVaccination: String,
    val countryOfVaccination: String,
    val certificateIssuer: String
)
