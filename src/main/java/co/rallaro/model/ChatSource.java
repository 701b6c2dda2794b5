/*
 * Names who sent a chat event, with a fixed integer id per value for parcelling. fromId returns
 * SYSTEM for any unknown id.
 */
package co.rallaro.model;

public enum ChatSource {
    SYSTEM(0),
    AGENT(1),
    USER(2);

    public final int id;

    ChatSource(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return name();
    }

    public static ChatSource fromId(int id) {
        for (ChatSource source : values()) {
            if (source.id == id) {
                return source;
            }
        }
        return SYSTEM;
    }
}
