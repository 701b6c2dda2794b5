/*
 * Holds read-only maps from the codes found in certificate vaccination fields to readable names.
 * The Vaccination display-name extensions read these maps and fall back to the raw code for any
 * key not listed.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.eu

/**
 * Keys for the disease field; only one code is listed.
 */
val targetedAgents = mapOf(
    "840539006" to "COVID19"
)

/**
 * Keys for the vaccine field, mixing numeric codes with one alphanumeric code.
 */
val prophylaxis = mapOf(
    "1119305005" to "SARS-CoV2 antigen vaccine",
    "1119349007" to "SARS-CoV2 mRNA vaccine",
    "J07BX03" to "covid-19 vaccines"
)

/**
 * Keys for the medicinal product field; several keys map to an identical string, so those products
 * display exactly as coded.
 */
val medicinalProducts = mapOf(
    "EU/1/20/1528" to "Comirnaty",
    "EU/1/20/1507" to "Spikevax (previously COVID-19 Vaccine Moderna)",
    "EU/1/21/1529" to "Vaxzevria",
    "EU/1/20/1525" to "COVID-19 Vaccine Janssen",
    "CVnCoV" to "CVnCoV",
    "NVXCoV2373" to "NVXCoV2373",
    "Sputnik-V" to "Sputnik V",
    "Convidecia" to "Convidecia",
    "EpiVacCorona" to "EpiVacCorona",
    "BBIBP-CorV" to "BBIBP-CorV",
    "InactivatedSARS-CoV-2-Vero-Cell" to "Inactivated SARS-CoV2 (Vero Cell)",
    "CoronaVac" to "CoronaVac",
    "Covaxin" to "Covaxin (also known as BBV152 A, B, C)",
    "Covishield" to "Covishield(ChAdOx1_nCoV-19)"
)

/**
 * Keys for the manufacturer field, matched exactly, including case and hyphens.
 */
val manufacturers = mapOf(
    "ORG100001699" to "AstraZeneca AB",
    "ORG100030215" to "Biontech Manufacturing GmbH",
    "ORG100001417" to "Janssen-Cilag International",
    "ORG100031184" to "Moderna Biotech Spain S.L.",
    "ORG100006270" to "Curevac AG",
    "ORG100013793" to "CanSino Biologics",
    "ORG100020693" to "China Sinopharm International Corp. - Beijing location",
    "ORG100010771" to "Sinopharm Weiqida Europe Pharmaceutical s.r.o. - Prague location",
    "ORG100024420" to "Sinopharm Zhijun (Shenzhen) Pharmaceutical Co. Ltd. - Shenzhen location",
    "ORG100032020" to "Novavax CZ AS",
    "Gamaleya-Research-Institute" to "Gamaleya Research Institute",
    "VectorInstitute" to "Vector Institute Vaccine",
    "SinovacBiotech" to "Sinovac Biotech",
    "BharatBiotech" to "Bharat Biotech Vaccine",
    "ORG100001981" to "Serum Institute Of India Private Limited"
)
