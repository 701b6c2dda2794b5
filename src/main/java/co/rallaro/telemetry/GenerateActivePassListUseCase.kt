/*
 * Turns the passes repository's known cached passes into one string by walking them in order and
 * collecting every pass that is not Unknown or Promotional.
 */
package co.rallaro.telemetry

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import co.rallaro.pxmobileid.data.MobileIdPassObject
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Builds a string listing the cached passes, leaving out unknown and promotional ones.
 */
class GenerateActivePassListUseCase @Inject constructor(
    private val passesRepository: PassesRepository,
    private val healthRepository: HealthRepository,
    private val mobileIdRepository: MobileIdRepository,
) {

    suspend operator fun invoke(): String {
        val passes = passesRepository.getKnownCachedPasses()
        val list = mutableListOf<Pass>()

        // For Unknown and Promotional passes, return@forEach ends only the current lambda call, so
        // the loop moves on to the next pass and that pass is not added, instead of leaving
        // invoke.
        passes.forEach { pass ->
            when (pass) {
                is Pass.Unknown,
                is Pass.Promotional,
                -> return@forEach
                is Pass.Health -> healthRepository.getCurrentHealthPassStatus()
                is Pass.Id -> {
                    val mobileIdPasses = mobileIdRepository.mobileIdPasses.first()
                    if (mobileIdPasses.isNotEmpty()) {
                        val isValid =
                            mobileIdRepository.mobileIdPasses.first()[0] is MobileIdPassObject.Approved
                    }
                }
                else -> {}
            }
            list.add(pass)
        }

        // The result comes from List.toString, so the passes appear as their toString forms in
        // brackets, separated by ", "; an empty cache yields "[]".
        return list.toString()
    }
}
