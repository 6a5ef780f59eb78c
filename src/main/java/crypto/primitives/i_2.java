package crypto.primitives;

import java.security.GeneralSecurityException;

/** Looks up a JCE engine (Cipher, Mac, ...) for an algorithm. */
public interface i_2 {
    Object k(String algorithm) throws GeneralSecurityException;
}
