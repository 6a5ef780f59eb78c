/*
 * The result is untyped, so each caller must cast it to the engine class it asked for.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

/** Looks up a JCE engine (Cipher, Mac, ...) for an algorithm. */
public interface EngineLookup {
    Object getInstance(String algorithm) throws GeneralSecurityException;
}
