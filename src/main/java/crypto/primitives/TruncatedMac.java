/*
 * Produces tags of tagSize bytes by asking the Prf for that many output bytes. verify recomputes
 * the tag and compares it with MessageDigest.isEqual, which does not stop at the first differing
 * byte.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

public final class TruncatedMac implements Authenticator {

  public final int tagSize;

  public final Prf mac;

  public TruncatedMac(Prf mac, int tagSize)
      throws GeneralSecurityException {
    this.mac = mac;
    this.tagSize = tagSize;
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    // A trial tag over empty input makes construction fail at once if the Prf throws for this
    // tagSize.
    mac.compute(tagSize, new byte[0]);
  }

  @Override
  public void verify(byte[] tag, byte[] data)
      throws GeneralSecurityException {
    if (!MessageDigest.isEqual(compute(data), tag)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public byte[] compute(byte[] data) throws GeneralSecurityException {
    return mac.compute(tagSize, data);
  }
}
