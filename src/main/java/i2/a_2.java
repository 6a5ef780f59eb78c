package i2;

import java.security.GeneralSecurityException;

/** A pseudo-random function giving outputLength bytes for data. */
public interface a_2 {
    byte[] b(int outputLength, byte[] data) throws GeneralSecurityException;
}
