/*
 * Callback that fetches a JCA engine object for an algorithm from a given provider, which may be
 * null.
 */
package crypto.primitives;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface ProviderAction {

  Object getInstance(String algorithm, Provider provider)
      throws NoSuchAlgorithmException, NoSuchPaddingException;
}
