package Y1;

import java.security.GeneralSecurityException;

/** A MAC: a verifies tag over data and throws when it does not match, b computes the tag. */
public interface j_2 {
    void a(byte[] tag, byte[] data) throws GeneralSecurityException;

    byte[] b(byte[] data) throws GeneralSecurityException;
}
