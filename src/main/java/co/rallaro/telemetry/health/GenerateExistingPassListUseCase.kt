/*
 * Builds a text summary of the user's cached passes for telemetry attributes. Unknown and
 * Promotional passes are dropped, and every other pass is kept as it is. Before a Health or Id
 * pass is kept, the code first suspends on that pass's repository. The list is then turned into a
 * single string.
 */
package co.rallaro.telemetry.health

import co.rallaro.pass.health.data.HealthRepository
import co.rallaro.passes.core.Pass
import co.rallaro.passes.core.PassesRepository
import co.rallaro.pxmobileid.core.MobileIdRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class GenerateExistingPassListUseCase @Inject constructor(
  private val passesRepository: PassesRepository,
  private val healthRepository: HealthRepository,
  private val mobileIdRepository: MobileIdRepository,
) {
  suspend operator fun invoke(): String {
    return passesRepository.getKnownCachedPasses().mapNotNull {
      when (it) {
        is Pass.Unknown -> null
        is Pass.Promotional -> null
        else -> {
          // Each repository call runs before its pass is added, and first() waits until
          // mobileIdPasses emits once.
          if (it is Pass.Health) {
            healthRepository.getCurrentHealthPassStatus()
          }
          if (it is Pass.Id) {
            mobileIdRepository.mobileIdPasses.first()
          }
          it
        }
      }
    }.toString()
  }
}
