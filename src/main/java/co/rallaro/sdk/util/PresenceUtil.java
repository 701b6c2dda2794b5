package co.rallaro.sdk.util;

import co.rallaro.sdk.api.Presence;

/**
 * Helpers about presences.
 */
public final class PresenceUtil {

    private PresenceUtil() {
    }

    /** A reader seen nearby that no organisation has claimed yet: the backend knows no fixture for it. */
    public static boolean isUnclaimedPresence(Presence presence) {
        return presence != null && (presence.unprovisioned || presence.target == null);
    }
}
