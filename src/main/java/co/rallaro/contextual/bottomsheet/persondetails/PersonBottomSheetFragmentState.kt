/*
 * The two states the person sheet renders: nothing shared, or shared items.
 */
package co.rallaro.contextual.bottomsheet.persondetails

internal sealed class PersonBottomSheetFragmentState {
    object NoDataShared: PersonBottomSheetFragmentState()
    data class DataShared(val data: SharedItems): PersonBottomSheetFragmentState()
}
