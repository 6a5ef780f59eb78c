package X2;

import crypto.primitives.ProviderAction;
import crypto.primitives.i_2;

import java.security.GeneralSecurityException;

/**
 * Mode 16: the plain lookup, the default provider of the algorithm.
 */
public final class n_2 implements i_2 {
    public final int mode;
    public final ProviderAction action;

    public n_2(int mode, ProviderAction action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public Object k(String algorithm) throws GeneralSecurityException {
        return action.getInstance(algorithm, null);
    }
}
