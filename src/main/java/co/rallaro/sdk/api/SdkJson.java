/*
 * Holds one Moshi instance, built once when the class loads and shared by every SDK caller that
 * maps backend JSON.
 */
package co.rallaro.sdk.api;

import co.rallaro.sdk.api.cards.access.AccessCard;
import co.rallaro.sdk.api.cards.health.HealthCard;
import co.rallaro.sdk.api.cards.visitor.VisitorCard;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import java.util.Date;

/**
 * The JSON mapping of the SDK backend's types: cards by their "type", dates in RFC 3339.
 */
public final class SdkJson {
    /**
     * A Card's "type" label picks the subclass to decode. Without a fallback set, Moshi's
     * polymorphic factory rejects labels other than access, visitor and health. The nullSafe
     * wrapper lets JSON null dates map to null.
     */
    private static final Moshi MOSHI = new Moshi.Builder()
            .add(PolymorphicJsonAdapterFactory.of(Card.class, "type")
                    .withSubtype(AccessCard.class, "access")
                    .withSubtype(VisitorCard.class, "visitor")
                    .withSubtype(HealthCard.class, "health"))
            .add(Date.class, new Rfc3339DateJsonAdapter().nullSafe())
            .build();

    private SdkJson() {
    }

    public static Moshi moshi() {
        return MOSHI;
    }
}
