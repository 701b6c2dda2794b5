package co.rallaro.pass.health.vaccination.qr.decoding.shc.model

/**
 * CDC CVX product codes mapped to their vaccines.
 */
internal val cdcProductCodes: Map<Int, CDCVaccine> = mapOf(
  207 to CDCVaccine(
    cvxCode = 207,
    description = "COVID-19 Vaccine (non-US Spikevax)",
    manufacturer = "Moderna US, Inc."
  ),
  208 to CDCVaccine(
    cvxCode = 208,
    description = "COVID-19 Vaccine (Comirnaty)",
    manufacturer = "Pfizer-BioNTech"
  ),
  210 to CDCVaccine(
    cvxCode = 210,
    description = "COVID-19 vaccine, vector-nr, rS-ChAdOx1, PF, 0.5 mL",
    manufacturer = "AstraZeneca"
  ),
  211 to CDCVaccine(
    cvxCode = 211,
    description = "COVID-19 Vaccine",
    manufacturer = "Novavax, Inc."
  ),
  212 to CDCVaccine(
    cvxCode = 212,
    description = "COVID-19 vaccine",
    manufacturer = "Janssen (J&J)"
  ),
  217 to CDCVaccine(
    cvxCode = 217,
    description = "COVID-19 Vaccine (Comirnaty)",
    manufacturer = "Pfizer-BioNTech"
  ),
  218 to CDCVaccine(
    cvxCode = 218,
    description = "COVID-19 Vaccine (Comirnaty)",
    manufacturer = "Pfizer-BioNTech"
  ),
  219 to CDCVaccine(
    cvxCode = 219,
    description = "COVID-19 Vaccine (Comirnaty)",
    manufacturer = "Pfizer-BioNTech"
  ),
  510 to CDCVaccine(
    cvxCode = 510,
    description = "COVID-19 IV Non-US Vaccine",
    manufacturer = "Sinopharm-Biotech"
  ),
  551 to CDCVaccine(
    cvxCode = 551,
    description = "COVID-19 IV Non-US Vaccine",
    manufacturer = "Sinovac"
  )
)
