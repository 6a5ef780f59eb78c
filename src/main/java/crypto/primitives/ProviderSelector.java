package crypto.primitives;

import callbacks.CallbackGroup;

public final class ProviderSelector {

  public static final ProviderSelector defaultSelector;

  public static final ProviderSelector fallbackSelector;

  public final i_2 impl;

  static {
    defaultSelector = new ProviderSelector(new g1.j_2(25));
    fallbackSelector = new ProviderSelector(new CallbackGroup(27));

    new ProviderSelector(new g1.j_2(27));
    new ProviderSelector(new R1.e(27));
    new ProviderSelector(new CallbackGroup(26));
    new ProviderSelector(new g1.j_2(26));
    new ProviderSelector(new R1.e(26));
  }

  /**
   * The strategy is fixed per instance at construction. When c2.a_2.a() holds, the strict list is
   * used; on the Android vendor, the list with default fallback; otherwise X2.n_2.
   */
  public ProviderSelector(ProviderAction providerAction) {
    if (c2.a_2.a()) {
      this.impl = new ProviderFallback(providerAction, 1);
    } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
      this.impl = new ProviderFallback(providerAction, 0);
    } else {
      this.impl = new X2.n_2(16, providerAction);
    }
  }
}
