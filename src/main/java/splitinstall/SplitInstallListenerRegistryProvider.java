/*
 * Supplies the listener registry for the holder's context, checked by Preconditions.checkNotNull.
 * SplitInstallComponent caches it through DoubleCheck.provider.
 */
package splitinstall;

import internal.Preconditions;
import internal.Provider;

public final class SplitInstallListenerRegistryProvider implements Provider {
  public final AppContextHolder holder;

  public SplitInstallListenerRegistryProvider(AppContextHolder holder) {
    this.holder = holder;
  }

  @Override
  public final SplitInstallListenerRegistry get() {
    SplitInstallListenerRegistry registry = holder.getListenerRegistry();
    Preconditions.checkNotNull(registry);
    return registry;
  }
}
