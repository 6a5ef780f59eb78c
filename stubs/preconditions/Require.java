package preconditions;

/** Stand-in for Play services' Preconditions.checkNotNull. */
public final class Require {
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
