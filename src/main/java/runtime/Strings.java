/*
 * Both overloads use Java string concatenation, so a null string appears in the result as "null".
 */
package runtime;

/** String concatenation. */
public final class Strings {
    public static String concat(String text, int value) {
        return text + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
