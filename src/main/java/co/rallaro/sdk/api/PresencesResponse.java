package co.rallaro.sdk.api;

import java.util.List;
import java.util.Map;

/**
 * The backend's answer to the presence prefetch: for each reader of the user's accepted cards, the
 * fixture, the user's grant on it and the tokens the reader accepts for each command.
 */
public class PresencesResponse {
    public List<Item> items;

    public static class Item {
        public String id;
        public String stickyId;
        public Name name;
        public Fixture target;
        public String cardId;
        public String type;
        public boolean admin;
        public boolean owner;
        public String grant;
        public boolean unlockAuto;
        public int unlockAutoRange;
        public String restrictedEndAt;
        public Map<String, Presence.Command> commands;
        public long autoTokenLifespan;
        public long manualTokenLifespan;
        public long refreshedAt;
    }
}
