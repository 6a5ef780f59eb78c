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
    static c1.k_2 hmac() {
        return new c1.k_2("HmacSHA256", new SecretKeySpec(new byte[32], "HMAC"));
    }

    static EncryptThenMacAead aead() throws GeneralSecurityException {
        byte[] key = new byte[16];
        key[0] = 7;
        return new EncryptThenMacAead(new a_2(key, 16), new TruncatedMac(hmac(), 16), 16);
    }

    @Test
    public void encryptThenMacRoundTripsAndRefusesChanges() throws Exception {
        EncryptThenMacAead aead = aead();
        byte[] plain = "hello, store".getBytes(StandardCharsets.UTF_8);
        byte[] aad = {1, 2, 3};
        byte[] sealed = aead.a(plain, aad);
        assertEquals(16 + plain.length + 16, sealed.length);
        assertArrayEquals(plain, aead.b(sealed, aad));
        assertArrayEquals(plain, aead.b(aead.a(plain, null), new byte[0]));

        for (int index : new int[] {3, 20, sealed.length - 1}) {   // IV, ciphertext, tag
            byte[] changed = sealed.clone();
            changed[index] ^= 1;
            assertThrows(GeneralSecurityException.class, () -> aead.b(changed, aad));
        }
        assertThrows(GeneralSecurityException.class, () -> aead.b(sealed, new byte[] {1, 2}));
        assertThrows(GeneralSecurityException.class, () -> aead.b(new byte[5], aad));
    }

    @Test
    public void truncatedMacRefusesTagSizesOutOfRange() {
        assertThrows(InvalidAlgorithmParameterException.class, () -> new TruncatedMac(hmac(), 9));
        assertThrows(InvalidAlgorithmParameterException.class, () -> new TruncatedMac(hmac(), 33));
    }

    @Test
    public void providersAreChosenAsCommented() throws Exception {
        // An algorithm no provider serves: strict mode fails on the listed providers alone, default
        // mode ends in the plain lookup's own error.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> new ProviderFallback(new g1.j_2(25), 1).k("None/None/None"));
        assertEquals("No good Provider found.", e.getMessage());
        assertThrows(NoSuchAlgorithmException.class, () -> new ProviderFallback(new g1.j_2(25), 0).k("None/None/None"));
        assertTrue(new ProviderFallback(new g1.j_2(25), 0).k("AES/CTR/NoPadding") instanceof Cipher);

        assertTrue(ProviderSelector.defaultSelector.impl instanceof X2.n_2);
        c2.a_2.fipsOnly = true;
        try {
            assertTrue(new ProviderSelector(new callbacks.CallbackGroup(27)).impl instanceof ProviderFallback);
        } finally {
            c2.a_2.fipsOnly = false;
        }
    }
}
