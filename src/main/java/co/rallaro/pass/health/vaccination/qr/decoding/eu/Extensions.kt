/*
 * Each extension looks a coded Vaccination field up in its table from LookupTables and returns the
 * raw code unchanged when no entry matches.
 */
package co.rallaro.pass.health.vaccination.qr.decoding.eu

import dgca.verifier.app.decoder.model.Vaccination

fun Vaccination.getDiseaseDisplayName(): String =
    targetedAgents[disease] ?: disease

fun Vaccination.getVaccineDisplayName(): String =
    prophylaxis[vaccine] ?: vaccine

fun Vaccination.getMedicinalProductDisplayName(): String =
    medicinalProducts[medicinalProduct] ?: medicinalProduct

fun Vaccination.getManufacturerDisplayName(): String =
    manufacturers[manufacturer] ?: manufacturer
