/*
 * Reports the fragment's step to its view model's onNext, with type and position.
 */
package co.rallaro.firsttimeuse

internal class NextStepAction(private val fragment: FirstTimeUseFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onNext(fragment.type, fragment.position)
}
