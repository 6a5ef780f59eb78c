/*
 * Resolves an engine object through a ProviderAction by trying named security providers in turn.
 * Names that Security does not know are dropped before any attempt. The first lookup that does not
 * throw is returned, and later providers are not tried. Mode 0 uses two names and, if none
 * succeeds, calls the action with a null provider. Every other mode uses three names and throws
 * instead, chaining the first recorded failure as the cause.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;

public final class ProviderFallback implements EngineLookup {
    public final ProviderAction action;

    public ProviderFallback(ProviderAction providerAction, int mode) {
        this.mode = mode;
        this.action = providerAction;
    }

    /**
     * Set by the caller. 0 selects the path with a default fallback, and any other value selects
     * the strict list.
     */
    public final int mode;

    @Override
    public final Object getInstance(String st) throws GeneralSecurityException {
        switch(this.mode){
            case 0: {
                // Try the preferred providers, then fall back to the default one
                String[] providerStrings = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
                Exception exception = null;
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < 2; i++) {
                    Provider provider = Security.getProvider(providerStrings[i]);
                    if (provider != null) {
                        arrayList.add(provider);
                    }
                }
                int providerListSize = arrayList.size();
                for (int i = 0; i < providerListSize; i++) {
                    Provider provider = (Provider) arrayList.get(i);
                    try {
                        return this.action.getInstance(st, provider);
                    } catch (Exception exception2) {
                        if (exception == null) {
                            exception = exception2;
                        }
                    }
                }
                // Reached when neither provider is installed or both threw. Any exception from
                // this call propagates directly.
                return this.action.getInstance(st, null);
            }

            default: {
                // Only the listed providers are accepted
                String[] providerStrings = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
                Exception exception = null;
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < 3; i++) {
                    Provider provider = Security.getProvider(providerStrings[i]);
                    if (provider != null) {
                        arrayList.add(provider);
                    }
                }
                int providerListSize = arrayList.size();
                for (int i = 0; i < providerListSize; i++) {
                    Provider provider = (Provider) arrayList.get(i);
                    try {
                        return this.action.getInstance(st, provider);
                    } catch (Exception exception2) {
                        if (exception == null) {
                            exception = exception2;
                        }
                    }
                }
                // The cause is the first provider's exception. It is null when none of the three
                // names is installed.
                throw new GeneralSecurityException("No good Provider found.", exception);
            }
        }
    }
}
