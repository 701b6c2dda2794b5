package co.rallaro.sdk.api;

import java.util.Date;

/**
 * One entry of the user's timeline: what happened at which reader, and when.
 */
public class HistoryEntry {
    public String type;
    public Target target;
    public Date ts;

    public static class Target {
        public String id;
        public Name name;
    }

    public enum Event {
        RANGE_ENTER("range-enter"),
        RANGE_EXIT("range-exit"),
        TRIGGER("trigger");

        public final String event;

        Event(String event) {
            this.event = event;
        }
    }
}
