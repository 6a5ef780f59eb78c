/*
 * AES in counter mode without padding. Method a builds a 16-byte counter block from the first b
 * bytes of iv, leaves the remaining bytes zero, and encrypts or decrypts length bytes into out.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CTR; b is the IV size in bytes, the IV being the start of the 16-byte counter block.
 */
public final class AesCtrCipher implements IndCpaCipher {
    public final SecretKeySpec key;
    public final int b;

    public AesCtrCipher(byte[] key, int ivSize) {
        this.key = new SecretKeySpec(key, "AES");
        this.b = ivSize;
    }

    public void a(byte[] in, int inOffset, int length, byte[] out, int outOffset, byte[] iv, boolean encrypt)
            throws GeneralSecurityException {
        // Fetches a new Cipher on every call through ProviderSelector, so the object keeps no
        // cipher state between calls.
        Cipher cipher = (Cipher) ProviderSelector.defaultSelector.impl.getInstance("AES/CTR/NoPadding");
        byte[] counter = new byte[16];
        // With b = 12, bytes 12 to 15 stay zero and serve as the block counter, starting at 0. An
        // iv shorter than b, or a b above 16, throws ArrayIndexOutOfBoundsException.
        System.arraycopy(iv, 0, counter, 0, b);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(counter));
        cipher.doFinal(in, inOffset, length, out, outOffset);
    }
}
