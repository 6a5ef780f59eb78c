/*
 * Returns a KeyAgreement for mode 26 and a KeyPairGenerator for every other mode. A null provider
 * means the default lookup by algorithm; otherwise that provider is asked directly and
 * NoSuchAlgorithmException is thrown if it lacks the algorithm.
 */
package crypto.primitives;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.KeyAgreement;

/**
 * Mode 26: KeyAgreement lookup; mode 27: KeyPairGenerator.
 */
public final class KeyEngineAction implements ProviderAction {
    public final int mode;

    public KeyEngineAction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (mode == 26) {
            return provider == null ? KeyAgreement.getInstance(algorithm) : KeyAgreement.getInstance(algorithm, provider);
        }
        return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
    }
}
