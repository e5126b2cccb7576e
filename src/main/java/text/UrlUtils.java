/*
 * Static wrappers over String's startsWith and replace and Kotlin's isBlank.
 */
package text;

import kotlin.text.StringsKt;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    public static String replace(String text, String target, String replacement) {
        // Replaces every literal occurrence of target; target is not read as a regular expression.
        return text.replace(target, replacement);
    }

    public static boolean isBlank(String text) {
        // True for empty text and for text made only of whitespace.
        return StringsKt.isBlank(text);
    }
}
