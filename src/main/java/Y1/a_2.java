package Y1;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface a_2 {
    byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
