package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

/**
 * Represents basic data about the smart health card.
 */
data class SmartHealthCard(
  val firstName: String,
  val lastName: String,
  val dob: String,
  val vaccines: List<Vaccine>
) {
  companion object {
    /**
     * Blank fields and no vaccines; data-class equality matches any card with these values.
     */
    internal val EMPTY = SmartHealthCard(
      firstName = "",
      lastName = "",
      dob = "",
      vaccines = listOf()
    )
  }
}
