/*
 * Returns a JCE engine for the algorithm, choosing the engine class by mode. When provider is null
 * it takes the most preferred installed provider that supports the algorithm; otherwise it asks
 * the given provider.
 */
package crypto.primitives;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Mode 25: Cipher lookup; mode 26: Signature; mode 27: MessageDigest.
 */
public final class EngineAction implements ProviderAction {
    public final int mode;

    public EngineAction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (mode) {
            case 25:
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            case 26:
                return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
            // Every mode other than 25 and 26, not only 27, yields a MessageDigest. Only the
            // Cipher lookup can throw NoSuchPaddingException, which is why the throws clause is
            // wider.
            default:
                return provider == null ? MessageDigest.getInstance(algorithm) : MessageDigest.getInstance(algorithm, provider);
        }
    }
}
