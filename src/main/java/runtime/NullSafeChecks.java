/*
 * Static checks that throw NullPointerException with a message naming the missing value, plus a
 * throw for an unset lateinit property and a null-tolerant equality test.
 */
package runtime;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

/**
 * The null checks and equality that the app's Java code calls.
 */
public final class NullSafeChecks {

    private NullSafeChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            // For example, the name appsModel gives the message appsModel must not be null.
            throw new NullPointerException(name + " must not be null");
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        // Gives the same message as checkNotNull(name, value), with the expression text as the
        // name.
        checkNotNull(expression, value);
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    public static boolean areEqual(Object first, Object second) {
        // True for two nulls or for the same reference. A null first with a non-null second gives
        // false without calling equals.
        return Objects.equals(first, second);
    }
}
