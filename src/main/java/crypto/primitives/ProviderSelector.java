package crypto.primitives;

import callbacks.CallbackGroup;

public final class ProviderSelector {

  public static final ProviderSelector defaultSelector;

  public static final ProviderSelector fallbackSelector;

  public final EngineLookup impl;

  static {
    defaultSelector = new ProviderSelector(new EngineAction(25));
    fallbackSelector = new ProviderSelector(new CallbackGroup(27));

    new ProviderSelector(new EngineAction(27));
    new ProviderSelector(new KeyEngineAction(27));
    new ProviderSelector(new CallbackGroup(26));
    new ProviderSelector(new EngineAction(26));
    new ProviderSelector(new KeyEngineAction(26));
  }

  /**
   * The strategy is fixed per instance at construction. When FipsMode.isFipsOnly() holds, the strict
   * list is used; on the Android vendor, the list with default fallback; otherwise DefaultLookup.
   */
  public ProviderSelector(ProviderAction providerAction) {
    if (FipsMode.isFipsOnly()) {
      this.impl = new ProviderFallback(providerAction, 1);
    } else if ("The Android Project".equals(System.getProperty("java.vendor"))) {
      this.impl = new ProviderFallback(providerAction, 0);
    } else {
      this.impl = new DefaultLookup(16, providerAction);
    }
  }
}
