/*
 * Wraps String.contains; a null text throws NullPointerException.
 */
package text;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean contains(String text, String part) {
        return text.contains(part);
    }
}
