// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat): its configuration constants.
package com.baidu.mobstat;

public final class MtjConfig {
    private MtjConfig() {
    }

    /** Which page visits are tracked. */
    public enum FeedTrackStrategy {
        TRACK_ALL,
        TRACK_SINGLE,
        TRACK_NONE
    }
}
