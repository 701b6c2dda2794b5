package co.rallaro.sdk.util;

import co.rallaro.sdk.api.Presence;

public final class PresenceUtil {
    private PresenceUtil() {
    }

    /** A reader no organisation has claimed yet: the card screens group it under the unclaimed card. */
    public static boolean isUnclaimedPresence(Presence presence) {
        return presence != null && presence.unprovisioned;
    }
}
