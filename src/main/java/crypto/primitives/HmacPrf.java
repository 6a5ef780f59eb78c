/*
 * Computes the HMAC of data under key and returns its first outputLength bytes. Each thread takes
 * its own Mac from macs, a ThreadLocalMac built with this object, so concurrent calls never share
 * a Mac.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC as a PRF: algorithm is the Mac algorithm (e.g. "HmacSHA256"); one Mac per thread.
 */
public final class HmacPrf implements Prf {
    public final String algorithm;
    public final SecretKeySpec key;
    public final ThreadLocalMac macs;

    public HmacPrf(String algorithm, SecretKeySpec key) {
        this.algorithm = algorithm;
        this.key = key;
        this.macs = new ThreadLocalMac(this);
    }

    @Override
    public byte[] compute(int outputLength, byte[] data) throws GeneralSecurityException {
        Mac mac = (Mac) macs.get();
        // Checked before update, so an oversized request leaves the Mac untouched. HmacSHA256
        // gives 32 bytes: asking for 40 throws, and asking for 16 returns the first 16.
        if (outputLength > mac.getMacLength()) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is " + mac.getMacLength() + " bytes");
        }
        mac.update(data);
        return Arrays.copyOf(mac.doFinal(), outputLength);
    }
}
