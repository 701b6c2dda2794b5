package co.rallaro.sdk.api;

import java.io.Serializable;

/**
 * A person's or an organisation's name: the given and family parts and the form shown to people.
 */
public class Name implements Serializable {
    public String formatted;
    public String givenName;
    public String familyName;

    public Name() {
    }

    /** A name given as one text, such as an organisation's. */
    public Name(String formatted) {
        this.formatted = formatted;
    }

    public Name(String givenName, String familyName) {
        this.givenName = givenName;
        this.familyName = familyName;
        StringBuilder sb = new StringBuilder();
        if (givenName != null) sb.append(givenName.trim());
        if (familyName != null && !familyName.trim().isEmpty()) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(familyName.trim());
        }
        this.formatted = sb.toString();
    }

    @Override
    public String toString() {
        return formatted != null ? formatted : "";
    }
}
