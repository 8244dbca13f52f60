package util;

/**
 * Joins a message and a value into one string, for the binder mapper's error messages
 * ("The tag for x is invalid. Received: " + tag).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
