package co.rallaro.sdk.api;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A reader the phone knows of: what the server says about it (target fixture, card, grant, tokens)
 * and what the scanner sees (RSSI, range, state, session). The scanner updates it in place.
 */
public class Presence {
    public String id;
    public String stickyId;
    public Name name;
    public Fixture target;
    public String cardId;
    public String type;
    public boolean admin;
    public boolean owner;
    public boolean unprovisioned;
    /** "allowed", "denied" or "none" (no grant, or the reader is unknown to the server). */
    public String grant;
    public boolean unlockAuto;
    public int unlockAutoRange;
    public Restrictions restrictions;
    /** When the current restriction ends (RFC 3339), or "" when there is none. */
    public String restrictedEndAt = "";

    public int rssi = -127;
    public EnumSet<Range> range = EnumSet.noneOf(Range.class);
    public EnumSet<State> state = EnumSet.noneOf(State.class);
    public PresenceHealth health;
    public String bluetoothState;
    public String sessionState;
    public String sessionInfo;
    public List<String> sessionAddresses;
    public String currentEvent;

    /** Commands the user may send, by type ("unlock", "identify", ...). */
    public Map<String, Command> commands = new HashMap<>();
    public CommandResult result;
    public CommandResult autoResult;
    public Command lastSuccessfulAutoCommand;

    public long refreshedAt;
    public long autoTokenLifespan;
    public long autoTokenExpiresIn;
    public long autoTokensRefreshedAt;
    public long manualTokenLifespan;
    public long manualTokenExpiresIn;
    public long manualTokenValidAt;

    public String name() {
        return name != null ? name.toString() : "";
    }

    public Command getCommand(String type) {
        return commands.get(type);
    }

    public String getLastSessionAddress() {
        return sessionAddresses == null || sessionAddresses.isEmpty()
                ? null : sessionAddresses.get(sessionAddresses.size() - 1);
    }

    public boolean isAutoUnlockAvailable() {
        return "allowed".equals(grant) && unlockAuto && getCommand("unlock-auto") != null;
    }

    public boolean isManualUnlockAvailable() {
        return "allowed".equals(grant) && getCommand("unlock") != null;
    }

    public boolean isGrantDenied() {
        return "denied".equals(grant);
    }

    public boolean isNoGrantOrNotFound() {
        return grant == null || "none".equals(grant);
    }

    /** Readers that report a Wi-Fi link can fetch updates over Wi-Fi. */
    public boolean isUpdateViaWifiCapable() {
        return health != null && health.readerType == DeviceType.PROXY_PRO;
    }

    /** Presences of the same reader are equal: a newer report replaces the one held. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Presence && java.util.Objects.equals(id, ((Presence) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return "Presence{id=" + id + ", stickyId=" + stickyId + ", name=" + name() + ", rssi=" + rssi
                + ", range=" + range + ", state=" + state + "}";
    }

    public enum Range {
        IMMEDIATE,
        NEAR,
        FAR;

        /** The range of a signal strength (dBm): immediate from -45, near from -70, else far. */
        public static Range fromRssi(int rssi) {
            if (rssi >= -45) return IMMEDIATE;
            if (rssi >= -70) return NEAR;
            return FAR;
        }
    }

    public enum State {
        ENTERED,
        EXITED
    }

    /** A command of one type with the token the reader accepts for it. */
    public static class Command {
        public String type;
        public String token;
        /** Epoch milliseconds after which the reader refuses the token. */
        public long expiresAt;

        public Command() {
        }

        public Command(String type, String token, long expiresAt) {
            this.type = type;
            this.token = token;
            this.expiresAt = expiresAt;
        }

        /** Milliseconds left before the token expires. */
        public long expiresIn() {
            return expiresAt - System.currentTimeMillis();
        }
    }

    /** The outcome of the last command sent to the reader. */
    public static class CommandResult {
        public enum Status { PENDING, SUCCESS, ERROR }

        public final String command;
        public final Status status;
        public final long startedAt;

        public CommandResult(String command, Status status, long startedAt) {
            this.command = command;
            this.status = status;
            this.startedAt = startedAt;
        }

        public boolean isPending() {
            return status == Status.PENDING;
        }

        public boolean isSuccess() {
            return status == Status.SUCCESS;
        }

        public boolean isError() {
            return status == Status.ERROR;
        }

        public long startMillis() {
            return startedAt;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** Limits on when the user may pass this reader. */
    public static class Restrictions {
        public String endAt;
    }
}
