package crypto.primitives;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Each thread gets its own initialised Mac, since a Mac instance is not thread-safe.
 */
public final class ThreadLocalMac extends ThreadLocal {

  public final c1.k_2 macParams;

  public ThreadLocalMac(c1.k_2 macParams) {
    super();
    this.macParams = macParams;
  }

  @Override
  public final Object initialValue() {
    c1.k_2 params = macParams;

    try {
      Mac mac = (Mac) ProviderSelector.fallbackSelector.impl.k(params.o);
      mac.init(params.p);
      return mac;
    } catch (GeneralSecurityException e) {
      // initialValue cannot throw checked exceptions, so lookup or key failures surface unchecked
      // on first get.
      throw new IllegalStateException(e);
    }
  }
}
