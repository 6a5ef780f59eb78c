/*
 * Checks the crypto primitives against each other. aead() builds an EncryptThenMacAead from
 * AesCtrCipher and a TruncatedMac over HmacSHA256. The first test checks its output layout, its
 * round trips and that it refuses any change. The others check the tag-size bounds of TruncatedMac
 * and how ProviderFallback and ProviderSelector choose providers.
 */
package crypto.primitives;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class CryptoTest {
    static HmacPrf hmac() {
        return new HmacPrf("HmacSHA256", new SecretKeySpec(new byte[32], "HMAC"));
    }

    static EncryptThenMacAead aead() throws GeneralSecurityException {
        byte[] key = new byte[16];
        key[0] = 7;
        return new EncryptThenMacAead(new AesCtrCipher(key, 16), new TruncatedMac(hmac(), 16), 16);
    }

    @Test
    public void encryptThenMacRoundTripsAndRefusesChanges() throws Exception {
        EncryptThenMacAead aead = aead();
        byte[] plain = "hello, store".getBytes(StandardCharsets.UTF_8);
        byte[] aad = {1, 2, 3};
        byte[] sealed = aead.encrypt(plain, aad);
        // The output is 16 bytes ahead of the ciphertext, then ciphertext as long as the
        // plaintext, then a 16-byte tag: the 12 bytes of "hello, store" give 44.
        assertEquals(16 + plain.length + 16, sealed.length);
        assertArrayEquals(plain, aead.decrypt(sealed, aad));
        // A null aad and an empty one authenticate alike.
        assertArrayEquals(plain, aead.decrypt(aead.encrypt(plain, null), new byte[0]));

        // Index 3 lies in the first 16 bytes, index 20 in the ciphertext that starts at 16, and
        // the last byte in the tag.
        for (int index : new int[] {3, 20, sealed.length - 1}) {   // IV, ciphertext, tag
            byte[] changed = sealed.clone();
            changed[index] ^= 1;
            assertThrows(GeneralSecurityException.class, () -> aead.decrypt(changed, aad));
        }
        // A different aad fails too, so the aad is covered by the tag.
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(sealed, new byte[] {1, 2}));
        assertThrows(GeneralSecurityException.class, () -> aead.decrypt(new byte[5], aad));
    }

    @Test
    public void truncatedMacRefusesTagSizesOutOfRange() {
        // 9 and 33 are refused and 16 is accepted by aead(); these are the only bounds shown here.
        assertThrows(InvalidAlgorithmParameterException.class, () -> new TruncatedMac(hmac(), 9));
        assertThrows(InvalidAlgorithmParameterException.class, () -> new TruncatedMac(hmac(), 33));
    }

    @Test
    public void providersAreChosenAsCommented() throws Exception {
        // An algorithm no provider serves: strict mode fails on the listed providers alone, default
        // mode ends in the plain lookup's own error.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> new ProviderFallback(new EngineAction(25), 1).getInstance("None/None/None"));
        assertEquals("No good Provider found.", e.getMessage());
        assertThrows(NoSuchAlgorithmException.class,
                () -> new ProviderFallback(new EngineAction(25), 0).getInstance("None/None/None"));
        assertTrue(new ProviderFallback(new EngineAction(25), 0).getInstance("AES/CTR/NoPadding")
                instanceof Cipher);

        assertTrue(ProviderSelector.defaultSelector.impl instanceof DefaultLookup);
        // fipsOnly is static, so it is restored in finally to keep later tests on DefaultLookup.
        FipsMode.fipsOnly = true;
        try {
            assertTrue(new ProviderSelector(new callbacks.CallbackGroup(27)).impl instanceof ProviderFallback);
        } finally {
            FipsMode.fipsOnly = false;
        }
    }
}
