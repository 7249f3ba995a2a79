/*
 * Wires the graph behind getSplitInstallApi from one AppContextHolder, creating each provider in
 * the constructor after those it depends on. Most providers are wrapped in DoubleCheck.provider,
 * so each object is built once and shared; contextProvider and localTestingConfigProvider are not
 * wrapped. The graph ends in a SplitInstallApiSwitch that chooses between the local testing
 * manager and SplitInstallManagerImpl, depending on whether a local testing directory resolves.
 */
package splitinstall;

import internal.DoubleCheck;
import internal.Provider;

import testing.LocalTestingManagerProvider;

public final class SplitInstallComponent implements SplitInstallApiHolder {
  public final SplitInstallComponent self = this;
  public final Provider contextProvider;
  public final Provider managerProvider;
  public final Provider listenerRegistryProvider;
  public final Provider installedModulesProvider;
  public final Provider preferencesProvider;
  public final Provider managerImplProvider;
  public final Provider localTestingDirProvider;
  public final Provider localTestingConfigProvider;
  public final Provider localTestingManagerProvider;
  public final Provider apiSwitchProvider;
  public final Provider apiProvider;

  public SplitInstallComponent(AppContextHolder contextHolder, ComponentMarker marker) {
    // Plain provider: each get reads the holder again, and other providers cast it to
    // ContextProvider.
    this.contextProvider = new ContextProvider(contextHolder);
    this.managerProvider = DoubleCheck.provider(new SplitInstallManagerFactory(this.contextProvider));
    this.listenerRegistryProvider =
        DoubleCheck.provider(new SplitInstallListenerRegistryProvider(contextHolder));
    this.installedModulesProvider =
        DoubleCheck.provider(new SessionFactory(this.contextProvider));
    this.preferencesProvider =
        DoubleCheck.provider(new SplitInstallPreferencesProvider(this.contextProvider));
    this.managerImplProvider =
        DoubleCheck.provider(
            new SplitInstallManagerProvider(
                this.managerProvider,
                this.listenerRegistryProvider,
                this.installedModulesProvider,
                this.preferencesProvider));
    // Cached, so the manifest meta-data is read once, and both the switch's selector and the
    // config loader see the same directory.
    this.localTestingDirProvider =
        DoubleCheck.provider(new LocalTestingDirResolver(this.contextProvider));
    // Not cached, so every get on it loads the config file again when a directory is set, and
    // returns null when none is.
    this.localTestingConfigProvider = new NullableFileProvider(this.localTestingDirProvider);
    this.localTestingManagerProvider =
        DoubleCheck.provider(
            new LocalTestingManagerProvider(
                this.contextProvider,
                this.localTestingDirProvider,
                this.installedModulesProvider,
                this.localTestingConfigProvider));
    // Argument order matters: these three become the switch's fallback, primary and selector, in
    // that order.
    this.apiSwitchProvider =
        DoubleCheck.provider(
            new SplitInstallApiSwitchBuilder(
                this.managerImplProvider, this.localTestingManagerProvider, this.localTestingDirProvider));
    this.apiProvider =
        DoubleCheck.provider(new SplitInstallApiSwitchProvider(contextHolder, this.apiSwitchProvider));
  }

  @Override
  public final SplitInstallApi getSplitInstallApi() {
    // The cast relies on apiProvider yielding the SplitInstallApiSwitch; every call returns the
    // same cached instance.
    return (SplitInstallApi) apiProvider.get();
  }
}
