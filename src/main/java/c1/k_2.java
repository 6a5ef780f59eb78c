package c1;

import crypto.primitives.ThreadLocalMac;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC as a PRF: o is the Mac algorithm (e.g. "HmacSHA256"), p the key; one Mac per thread.
 */
public final class k_2 implements i2.a_2 {
    public final String o;
    public final SecretKeySpec p;
    public final ThreadLocalMac macs;

    public k_2(String algorithm, SecretKeySpec key) {
        this.o = algorithm;
        this.p = key;
        this.macs = new ThreadLocalMac(this);
    }

    @Override
    public byte[] b(int outputLength, byte[] data) throws GeneralSecurityException {
        Mac mac = (Mac) macs.get();
        if (outputLength > mac.getMacLength()) {
            throw new InvalidAlgorithmParameterException("outputLength too large, max is " + mac.getMacLength() + " bytes");
        }
        mac.update(data);
        return Arrays.copyOf(mac.doFinal(), outputLength);
    }
}
