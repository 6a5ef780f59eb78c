/*
 * Encrypts under a fresh random IV and returns IV, then ciphertext, then a tag computed by mac.
 * The tag covers the associated data, the IV with ciphertext, and the associated-data bit length.
 * decrypt rebuilds the same MAC input from the received bytes and checks the tag before any
 * decryption. It splits off the last tagSize bytes as the tag, so mac must produce tags of exactly
 * tagSize bytes. Both methods cast cipher to AesCtrCipher, so any other IndCpaCipher fails with
 * ClassCastException.
 */
package crypto.primitives;

import runtime.Strings;
import app.framework.Globals;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements Aead {
    public final IndCpaCipher cipher;
    public final Authenticator mac;
    public final int tagSize;

    public EncryptThenMacAead(IndCpaCipher cipher, Authenticator mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public byte[] encrypt(byte[] data, byte[] associatedData) throws GeneralSecurityException {
        AesCtrCipher baseCipher = (AesCtrCipher) this.cipher;
        int length = data.length;
        int ivSize = baseCipher.b;
        // The bound keeps data.length + ivSize within int range; with a 16-byte IV the limit is
        // Integer.MAX_VALUE - 16.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (length > maxLength) {
            throw new GeneralSecurityException(Strings.concat("plaintext length can not exceed ", maxLength));
        }
        byte[] ciphertext = new byte[data.length + ivSize];
        byte[] iv = SecureRandomBytes.randomBytes(ivSize);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        // The output offset baseCipher.b equals ivSize, so the result lands right after the IV
        // copied above; decrypt passes false as the last argument.
        baseCipher.a(data, 0, data.length, ciphertext, baseCipher.b, iv, true);
        // Null associated data is MACed as empty, exactly as in decrypt, so both sides hash the same
        // bytes.
        byte[] aad = associatedData != null ? associatedData : new byte[0];
        byte[][] output = new byte[2][];
        byte[][] macInput = new byte[3][];
        ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
        // The tag covers the associated data, the ciphertext and the associated data length in bits
        macInput[0] = aad;
        macInput[1] = ciphertext;
        // ByteBuffer defaults to big-endian, so this is an 8-byte big-endian count; 5 bytes of
        // associated data give 40. Multiplying by 8L keeps the product in long range.
        macInput[2] = Arrays.copyOf(lengthBuffer.putLong(aad.length * 8L).array(), 8);
        output[0] = ciphertext;
        byte[] macData = Globals.concat(macInput);
        output[1] = this.mac.compute(macData);
        return Globals.concat(output);
    }

    @Override
    public byte[] decrypt(byte[] cipher, byte[] aData) throws GeneralSecurityException {
        // Only the tag length is checked here; the IV length can be checked only after the MAC
        // passes.
        if (cipher.length < this.tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] encrypted = Arrays.copyOfRange(cipher, 0, cipher.length - this.tagSize);
        byte[] tag = Arrays.copyOfRange(cipher, cipher.length - this.tagSize, cipher.length);
        byte[] aad = aData != null ? aData : new byte[0];
        byte[][] macInput = new byte[3][];
        ByteBuffer lengthBuffer = ByteBuffer.allocate(8);
        macInput[0] = aad;
        macInput[1] = encrypted;
        macInput[2] = Arrays.copyOf(lengthBuffer.putLong(aad.length * 8L).array(), 8);
        byte[] macData = Globals.concat(macInput);
        // With TruncatedMac, a mismatch throws here, so unauthenticated input never reaches the
        // decryption below.
        this.mac.verify(tag, macData);
        AesCtrCipher baseCipher = (AesCtrCipher) this.cipher;
        int ivSize = baseCipher.b;
        if (encrypted.length < ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[ivSize];
        System.arraycopy(encrypted, 0, iv, 0, ivSize);
        int dataOffset = baseCipher.b;
        // With a 16-byte IV and 48 bytes before the tag, the plaintext is 32 bytes.
        byte[] plaintext = new byte[encrypted.length - dataOffset];
        baseCipher.a(encrypted, dataOffset, encrypted.length - dataOffset, plaintext, 0, iv, false);
        return plaintext;
    }
}
