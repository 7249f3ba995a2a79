/*
 * Builds a new SplitInstallApiSwitch on each get. Each of the three providers is wrapped in
 * DoubleCheck.lazy, so none is asked for a value until the switch needs it.
 */
package splitinstall;

import internal.DoubleCheck;
import internal.Lazy;
import internal.Provider;

public final class SplitInstallApiSwitchBuilder implements Provider {
  public final Provider serviceProvider;
  public final Provider listenerRegistryProvider;
  public final Provider installedModulesProvider;

  public SplitInstallApiSwitchBuilder(Provider serviceProvider,
                                      Provider listenerRegistryProvider,
                                      Provider installedModulesProvider) {
    this.serviceProvider = serviceProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
    this.installedModulesProvider = installedModulesProvider;
  }

  @Override
  public final SplitInstallApiSwitch get() {
    Lazy service = DoubleCheck.lazy(serviceProvider);
    Lazy listenerRegistry = DoubleCheck.lazy(listenerRegistryProvider);
    Lazy installedModules = DoubleCheck.lazy(installedModulesProvider);
    // Go by position, not by name: these three become the switch's fallback, primary and selector.
    // SplitInstallComponent passes the manager impl, the local testing manager and the local
    // testing dir in that order.
    return new SplitInstallApiSwitch(
        service,
        listenerRegistry,
        installedModules
    );
  }
}
