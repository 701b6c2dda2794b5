/*
 * Models the three kinds of range change a presence can report, each carrying the presence it
 * concerns.
 */
package co.rallaro.core.presence

import co.rallaro.sdk.api.Presence

sealed class PresenceEvent(val presence: Presence) {
    class PresenceEnterRange(presence: Presence) : PresenceEvent(presence)
    class PresenceExitRange(presence: Presence) : PresenceEvent(presence)
    class PresenceChangeRange(presence: Presence) : PresenceEvent(presence)
}
