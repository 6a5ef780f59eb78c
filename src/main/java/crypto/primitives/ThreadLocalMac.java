/*
 * Gives each thread its own Mac, created on that thread's first get through the fallback selector
 * and initialized with macParams' key. Lookup or init failures surface as IllegalStateException.
 */
package crypto.primitives;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class ThreadLocalMac extends ThreadLocal {

  public final HmacPrf macParams;

  public ThreadLocalMac(HmacPrf macParams) {
    super();
    this.macParams = macParams;
  }

  @Override
  public final Object initialValue() {
    HmacPrf params = macParams;

    try {
      Mac mac = (Mac) ProviderSelector.fallbackSelector.impl.getInstance(params.algorithm);
      mac.init(params.key);
      return mac;
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }
}
