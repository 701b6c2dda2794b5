package co.rallaro.sdk.api;

/**
 * A reader installed for an organisation, with the user's rights on it and its hands-free unlock
 * setting (unlockAutoRange is the RSSI from which it unlocks, a negative dBm value).
 */
public class Fixture {
    public String id;
    public Name name;
    public boolean admin;
    public boolean owner;
    public String cardId;
    public String orgId;
    public String deviceId;
    public Status status = Status.ACTIVE;
    public String photo;
    public boolean unlockAuto;
    public int unlockAutoRange;

    public Fixture() {
    }

    public Fixture(String id, Name name, boolean admin) {
        this.id = id;
        this.name = name;
        this.admin = admin;
    }

    /** The same reader: lists of readers hold each one once. */
    @Override
    public boolean equals(Object other) {
        return other instanceof Fixture && java.util.Objects.equals(id, ((Fixture) other).id);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    public enum Status {
        ACTIVE,
        UNPROVISIONED
    }
}
