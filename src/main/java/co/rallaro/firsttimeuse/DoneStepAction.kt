/*
 * Reports the fragment's step to its view model's onDone, with type and position.
 */
package co.rallaro.firsttimeuse

internal class DoneStepAction(private val fragment: FirstTimeUseFragment) : () -> Unit {
    override fun invoke() = fragment.viewModel.onDone(fragment.type, fragment.position)
}
