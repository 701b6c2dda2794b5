// Stand-in for the Instabug SDK (com.instabug): bug-reporter settings, kept in memory.
package com.instabug.bug;

public final class BugReporting {
    private static volatile int shakingThreshold = 350;

    private BugReporting() { }

    public static void setShakingThreshold(int threshold) {
        shakingThreshold = threshold;
    }
}
