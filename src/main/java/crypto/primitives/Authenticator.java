/*
 * verify reports a mismatch only by throwing, so a normal return means the tag matched.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

/** A MAC: verify checks the tag over data and throws when it does not match; compute makes the tag. */
public interface Authenticator {
    void verify(byte[] tag, byte[] data) throws GeneralSecurityException;

    byte[] compute(byte[] data) throws GeneralSecurityException;
}
