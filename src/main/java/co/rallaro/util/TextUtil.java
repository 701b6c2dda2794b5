package co.rallaro.util;

/**
 * Text helpers for the older screens.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * "near" gives "Near"; the rest of the text is left as it is. Null and empty text come back
     * unchanged.
     */
    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}
