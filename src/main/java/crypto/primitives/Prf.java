/*
 * compute gives outputLength bytes; an implementation may cap that length, as HmacPrf does.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

/** A pseudo-random function giving outputLength bytes for data. */
public interface Prf {
    byte[] compute(int outputLength, byte[] data) throws GeneralSecurityException;
}
