/*
 * Builds label and value pairs for showing a decoded vaccination certificate. Two public generic
 * functions check the certificate's subtype and delegate to private overloads. EU, SMART Health
 * Card and Excelsior Pass certificates are supported, and any other subtype gives an empty list or
 * map. Labels come from string resources through the given Context. The vaccine map is keyed by
 * vaccination position, and each value is an ordered list of label and value rows.
 */
package co.rallaro.pass.health.vaccination.qr

import android.content.Context
import co.rallaro.common.util.toDisplayFormatWithYear
import co.rallaro.pass.health.R
import co.rallaro.pass.health.vaccination.qr.decoding.Decoder.DecodedCertificate
import co.rallaro.pass.health.vaccination.qr.decoding.eu.getMedicinalProductDisplayName
import co.rallaro.pass.health.vaccination.qr.decoding.eu.getVaccineDisplayName

fun <T : DecodedCertificate> generateUserMap(
    context: Context,
    certificate: T
): List<Pair<String, String>> {
    // The smart cast in each branch gives certificate the concrete subtype, so overload resolution
    // picks the more specific private function instead of recursing into this one.
    return when (certificate) {
        is DecodedCertificate.EUGreenCertificate -> generateUserMap(context, certificate)
        is DecodedCertificate.SmartHealthCardCertificate -> generateUserMap(context, certificate)
        is DecodedCertificate.ExcelsiorPassCertificate -> generateUserMap(context, certificate)
        else -> emptyList()
    }
}

fun <T : DecodedCertificate> generateVaccineDisplayMap(
    context: Context,
    certificate: T
): Map<Int, List<Pair<String, String>>> {
    return when (certificate) {
        is DecodedCertificate.EUGreenCertificate -> generateVaccineDisplayMap(context, certificate)
        is DecodedCertificate.SmartHealthCardCertificate -> generateVaccineDisplayMap(context, certificate)
        is DecodedCertificate.ExcelsiorPassCertificate -> generateVaccineDisplayMap(context, certificate)
        else -> emptyMap()
    }
}

private fun generateUserMap(
    context: Context,
    certificate: DecodedCertificate.EUGreenCertificate
): List<Pair<String, String>> {
    // The given and family names are turned into text with toString, while the date of birth is
    // used as it is.
    val person = certificate.greenCertificate.person
    return listOf(
        context.getString(R.string.vaccine_summary_first_name_label) to person.givenName.toString(),
        context.getString(R.string.vaccine_summary_last_name_label) to person.familyName.toString(),
        context.getString(
            R.string.vaccine_summary_user_dob_label
        ) to certificate.greenCertificate.dateOfBirth
    )
}

private fun generateUserMap(
    context: Context,
    certificate: DecodedCertificate.SmartHealthCardCertificate
): List<Pair<String, String>> {
    return listOf(
        context.getString(R.string.vaccine_summary_first_name_label) to certificate.smartHealthCard.firstName,
        context.getString(R.string.vaccine_summary_last_name_label) to certificate.smartHealthCard.lastName,
        context.getString(
            R.string.vaccine_summary_user_dob_label
        ) to certificate.smartHealthCard.dob
    )
}

private fun generateUserMap(
    context: Context,
    certificate: DecodedCertificate.ExcelsiorPassCertificate
): List<Pair<String, String>> {
    // The names and birth date come from the nested subject.subject record.
    return listOf(
        context.getString(R.string.vaccine_summary_first_name_label) to certificate.subject.subject.name.given,
        context.getString(R.string.vaccine_summary_last_name_label) to certificate.subject.subject.name.family,
        context.getString(R.string.vaccine_summary_user_dob_label) to certificate.subject.subject.birthDate
    )
}

private fun generateVaccineDisplayMap(
    context: Context,
    certificate: DecodedCertificate.EUGreenCertificate
): Map<Int, List<Pair<String, String>>> {
    val vaccinations = certificate.greenCertificate.vaccinations
    val map = mutableMapOf<Int, List<Pair<String, String>>>()
    // A null vaccination list yields an empty map. Otherwise each entry is keyed by its index, so
    // a second vaccination is stored under key 1.
    vaccinations?.forEachIndexed { index, vaccination ->
        val vaccMap = mutableListOf<Pair<String, String>>()
        // The product and vaccine names are joined with " - ", giving for example "ProductA -
        // VaccineB".
        vaccMap.add(
            context.getString(
                R.string.vaccine_summary_vaccine_name_label
            ) to ("${vaccination.getMedicinalProductDisplayName()} - ${vaccination.getVaccineDisplayName()}")
        )
        vaccMap.add(
            context.getString(
                R.string.vaccine_summary_vaccination_date_label
            ) to vaccination.dateOfVaccination
        )
        // The dose number is turned into text for display.
        vaccMap.add(context.getString(R.string.vaccine_summary_doses_label) to vaccination.doseNumber.toString())
        vaccMap.add(context.getString(R.string.vaccine_summary_issuer_label) to vaccination.certificateIssuer)
        vaccMap.add(context.getString(R.string.vaccine_summary_country_label) to vaccination.countryOfVaccination)
        map[index] = vaccMap
    }

    // toMap returns a read-only copy that keeps insertion order, so keys come out ascending and
    // the mutable builder is not exposed.
    return map.toMap()
}

private fun generateVaccineDisplayMap(
    context: Context,
    certificate: DecodedCertificate.SmartHealthCardCertificate
): Map<Int, List<Pair<String, String>>> {
    val vaccinations = certificate.smartHealthCard.vaccines
    val map = mutableMapOf<Int, List<Pair<String, String>>>()
    // This list is not nullable, so there is no null check here. Rows start with the dose, unlike
    // the EU order, and they add the lot number.
    vaccinations.forEachIndexed { index, vaccination ->
        val vaccMap = mutableListOf<Pair<String, String>>()
        vaccMap.add(
            context.getString(
                R.string.vaccine_summary_dose_label
            ) to vaccination.doseNumber.toString()
        )
        vaccMap.add(
            context.getString(
                R.string.vaccine_summary_vaccination_date_label
            ) to vaccination.doseDate
        )
        vaccMap.add(
            context.getString(
                R.string.vaccine_summary_vaccine_name_label
            ) to vaccination.name
        )
        vaccMap.add(context.getString(R.string.vaccine_summary_issuer_label) to vaccination.issuer)
        vaccMap.add(context.getString(R.string.vaccine_summary_lot_label) to vaccination.lot)
        map[index] = vaccMap
    }

    return map.toMap()
}

private fun generateVaccineDisplayMap(
    context: Context,
    certificate: DecodedCertificate.ExcelsiorPassCertificate
): Map<Int, List<Pair<String, String>>> {
    // Only one group is produced for this type, always under key 0, with no per-dose breakdown.
    val map = mutableMapOf<Int, List<Pair<String, String>>>()
    val vaccMap = mutableListOf<Pair<String, String>>()
    // The issue date of the certificate stands in as the vaccination date, formatted with
    // toDisplayFormatWithYear.
    vaccMap += context.getString(
        R.string.vaccine_summary_vaccination_date_label
    ) to certificate.issued.toDisplayFormatWithYear()
    // The vaccine name row shows the subject's type field.
    vaccMap += context.getString(R.string.vaccine_summary_vaccine_name_label) to certificate.subject.type

    map += 0 to vaccMap
    return map.toMap()
}
