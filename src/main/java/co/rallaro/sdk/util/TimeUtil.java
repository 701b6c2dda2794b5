package co.rallaro.sdk.util;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Texts for durations shown on the reader screens.
 */
public final class TimeUtil {
    private TimeUtil() {
    }

    /** A duration in milliseconds as "H:MM:SS" (or "MM:SS" under an hour). */
    public static String getFormattedTime(Context context, long durationMs) {
        return DateUtils.formatElapsedTime(Math.abs(durationMs) / 1000);
    }

    /** A duration in milliseconds as whole seconds, e.g. "42 s". */
    public static String getTimeAgoSecondsOnlyDescription(Context context, long durationMs) {
        return (durationMs / 1000) + " s";
    }

    /** How long ago something happened that is durationMs old, e.g. "5 minutes ago". */
    public static String getTimeAgoDescription(Context context, long durationMs) {
        long now = System.currentTimeMillis();
        return DateUtils.getRelativeTimeSpanString(now - durationMs, now, DateUtils.SECOND_IN_MILLIS).toString();
    }
}
