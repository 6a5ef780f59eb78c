package c2;

/**
 * Whether only FIPS-validated providers may be used; off unless fipsOnly is set.
 */
public final class a_2 {
    public static volatile boolean fipsOnly;

    public static boolean a() {
        return fipsOnly;
    }
}
