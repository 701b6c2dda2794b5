/*
 * Maps a door event, plus an optional target pass status, to a Java-serializable access state. The
 * possible states are tap-in, manual, both, restricted until an end time, or one of several kinds
 * of denial.
 */
package co.rallaro.contextual

import co.rallaro.core.contextual.ContextualEvent
import co.rallaro.passes.core.dynamic.PassStatuses
import java.io.Serializable

sealed class AccessState : Serializable {
    object TapInAvailable : AccessState()
    object ManualAvailable : AccessState()
    object TapInAndManualAvailable : AccessState()

    sealed class Denied : AccessState() {
        object GeneralDenied : Denied()
        object NoPolicy : Denied()
        object DeniedByAdmin : Denied()
        object PassAcceptPending: Denied()
        object PassAcceptRejected: Denied()
    }

    /**
     * restrictedEndAt is passed through from the door event as given, without parsing.
     */
    data class Restricted(val restrictedEndAt: String) : AccessState()

    companion object {
        /**
         * Only the general-denied event reads targetPassStatus. For example, PENDING turns it into
         * PassAcceptPending, while null (the default) or any other status keeps GeneralDenied.
         */
        fun build(doorEvent: ContextualEvent.DoorEvent, targetPassStatus: PassStatuses? = null) = when (doorEvent) {
            is ContextualEvent.DoorEvent.TapInAndManualAvailableDoorEvent -> TapInAndManualAvailable
            is ContextualEvent.DoorEvent.TapInAvailableDoorEvent -> TapInAvailable
            is ContextualEvent.DoorEvent.ManualAvailableDoorEvent -> ManualAvailable
            is ContextualEvent.DoorEvent.DeniedAccessEvent.GeneralDenied -> {
                when (targetPassStatus) {
                    PassStatuses.PENDING -> Denied.PassAcceptPending
                    PassStatuses.REJECTED -> Denied.PassAcceptRejected
                    else -> Denied.GeneralDenied
                }
            }
            is ContextualEvent.DoorEvent.RestrictedAccessEvent -> Restricted(doorEvent.restrictedEndAt)
            is ContextualEvent.DoorEvent.DeniedAccessEvent.DeniedByAdmin -> Denied.DeniedByAdmin
            is ContextualEvent.DoorEvent.DeniedAccessEvent.NoPolicy -> Denied.NoPolicy
        }
    }
}
