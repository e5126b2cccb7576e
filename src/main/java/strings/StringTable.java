package strings;

/**
 * The code's hidden strings. They are not decoded here: get hands the stored text back as it is.
 */
public final class StringTable {

    private StringTable() {
    }

    public static String get(String text) {
        return text;
    }
}
