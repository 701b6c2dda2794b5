package co.rallaro.sdk.api;

import co.rallaro.sdk.api.cards.CardDetails;

import java.util.Date;

/**
 * A card the user holds for an organisation: an access, visitor or health card (the subclasses,
 * told apart by "type" in the JSON). A card not yet accepted or rejected is an invitation.
 */
public class Card {
    public String type;
    public String id;
    public String orgId;
    public Name name;
    public String photo;
    public PhotoFlags photoFlags;
    public boolean owner;
    public boolean admin;
    public boolean enabled;
    /** Set on cards the user can't disable, such as the local card of unclaimed readers. */
    public boolean alwaysEnabled;
    public BuildingAddress buildingAddress;
    public Date acceptedAt;
    public Date rejectedAt;
    /** The nearest reader of this card seen by the scanner; local state, never sent. */
    public transient Presence closestPresence;
    /** Whether a reader of this card has been seen; local state, never sent. */
    public transient boolean detected;

    public String id() {
        return id;
    }

    public Name name() {
        return name;
    }

    public String orgId() {
        return orgId;
    }

    public String photo() {
        return photo;
    }

    public boolean admin() {
        return admin;
    }

    public boolean owner() {
        return owner;
    }

    public boolean enabled() {
        return enabled;
    }

    /** An invitation the user has neither accepted nor rejected. */
    public boolean isPermissionPending() {
        return acceptedAt == null && rejectedAt == null;
    }

    public boolean isRejectedStatus() {
        return rejectedAt != null;
    }

    /** The details of the card's kind; the base card has none. */
    public CardDetails getDetails() {
        return null;
    }

    @Override
    public String toString() {
        return "Card{type=" + type + ", id=" + id + ", orgId=" + orgId + ", name=" + name + "}";
    }

    public static class BuildingAddress {
        public String address;
    }
}
