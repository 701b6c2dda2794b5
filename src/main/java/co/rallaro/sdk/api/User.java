package co.rallaro.sdk.api;

import java.util.List;

/**
 * The signed-in user as the SDK backend returns it.
 */
public class User {
    public String id;
    public String email;
    public Name name;
    public String photo;
    public PhotoFlags photoFlags;
    /** The organisations the user belongs to. */
    public List<Org> memberOfOrg;

    public User() {
    }

    public User(String id, String email, Name name, String photo, PhotoFlags photoFlags) {
        this.id = id;
        this.email = email;
        this.name = name;
        this.photo = photo;
        this.photoFlags = photoFlags;
    }
}
