/*
 * Builds a text summary of the kinds of pass already in the cache, to attach to mobile ID
 * telemetry. It walks the cached passes once and adds one label per pass. Health and ID passes are
 * counted only when their own repository reports current data.
 */
package co.rallaro.telemetry.mobileid

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GenerateExistingPassTypesForTelemetryUseCase @Inject constructor(
    private val passesRepository: PassesRepository,
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository,
) {
    suspend operator fun invoke(): String {
        val existingPassTypes = mutableListOf<String>()
        // Each pass adds its own label, so two passes of one kind repeat the label, and
        // organization labels carry the pass id.
        passesRepository.getKnownCachedPasses().forEach {
            when (it) {
                is Pass.Health ->
                    if (healthRepository.getCurrentHealthPassStatus() != null) {
                        existingPassTypes.add("health pass")
                    }

                is Pass.Organization ->
                    existingPassTypes.add("org pass: id = ${it.id}")

                is Pass.Promotional ->
                    existingPassTypes.add("promotional pass")

                is Pass.Unknown ->
                    existingPassTypes.add("unknown pass")

                is Pass.Id ->
                    if (mobileIdRepository.mobileIdPasses.first().isNotEmpty()) {
                        // Suspends until the ID pass flow emits, then reads only that first value.
                        existingPassTypes.add("id pass")
                    }
            }
        }
        // List toString gives bracketed, comma-separated text, e.g. a promotional pass and a
        // cached health pass with no status give "[promotional pass]", and an empty cache gives
        // "[]".
        return existingPassTypes.toString()
    }
}
