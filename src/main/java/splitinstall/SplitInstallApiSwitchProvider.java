/*
 * Hands out the SplitInstallApiSwitch from the wrapped provider, cast and passed through
 * Preconditions.checkNotNull. SplitInstallComponent wraps it in DoubleCheck.provider and returns
 * it as its SplitInstallApi.
 */
package splitinstall;

import internal.Preconditions;
import internal.Provider;

public final class SplitInstallApiSwitchProvider implements Provider {
  public final AppContextHolder appContext;
  public final Provider apiSwitch;

  public SplitInstallApiSwitchProvider(AppContextHolder appContext,
                                       Provider apiSwitch) {
    this.appContext = appContext;
    this.apiSwitch = apiSwitch;
  }

  @Override
  public final SplitInstallApiSwitch get() {
    SplitInstallApiSwitch api = (SplitInstallApiSwitch) apiSwitch.get();
    Preconditions.checkNotNull(api);
    return api;
  }
}
