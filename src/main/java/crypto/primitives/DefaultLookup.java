/*
 * Adapts a ProviderAction to EngineLookup by always passing a null provider. The ProviderAction
 * classes here take null to mean the platform's default provider.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

/**
 * Mode 16: the plain lookup, the default provider of the algorithm.
 */
public final class DefaultLookup implements EngineLookup {
    public final int mode;
    public final ProviderAction action;

    public DefaultLookup(int mode, ProviderAction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        return action.getInstance(algorithm, null);
    }
}
