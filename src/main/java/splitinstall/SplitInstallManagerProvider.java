/*
 * Builds a new SplitInstallManagerImpl on each get from the current values of its four providers,
 * casting each one to the type the constructor takes. In SplitInstallComponent it sits behind
 * DoubleCheck.provider and its inputs are cached providers, so the manager, registry, module set
 * and preferences are shared. A provider of the wrong type fails with ClassCastException when get
 * is called.
 */
package splitinstall;

import internal.Provider;

public final class SplitInstallManagerProvider implements Provider {
  public final Provider managerFactoryProvider;
  public final Provider listenerRegistryProvider;
  public final Provider installedModulesProvider;
  public final Provider preferencesProvider;

  public SplitInstallManagerProvider(Provider managerFactoryProvider,
                                     Provider listenerRegistryProvider,
                                     Provider installedModulesProvider,
                                     Provider preferencesProvider) {
    this.managerFactoryProvider = managerFactoryProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
    this.installedModulesProvider = installedModulesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final SplitInstallManagerImpl get() {
    // The inputs are fetched in constructor-argument order. If one provider throws, the providers
    // after it are never asked.
    Object manager = managerFactoryProvider.get();
    SplitInstallListenerRegistry listenerRegistry =
        (SplitInstallListenerRegistry) listenerRegistryProvider.get();
    InstalledModuleSet installedModules = (InstalledModuleSet) installedModulesProvider.get();
    SplitInstallPreferences preferences = (SplitInstallPreferences) preferencesProvider.get();
    return new SplitInstallManagerImpl(
        (SplitInstallManager) manager,
        listenerRegistry,
        installedModules,
        preferences
    );
  }
}
