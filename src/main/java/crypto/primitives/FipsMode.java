/*
 * fipsOnly is volatile, so a change made on one thread is seen by readers on others.
 */
package crypto.primitives;

/**
 * Whether only FIPS-validated providers may be used; off unless fipsOnly is set.
 */
public final class FipsMode {
    public static volatile boolean fipsOnly;

    public static boolean isFipsOnly() {
        return fipsOnly;
    }
}
