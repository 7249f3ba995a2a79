/*
 * Creates a new SplitInstallPreferences from the ContextProvider's context on each get. The cast
 * means only a ContextProvider works here, and SplitInstallComponent caches the result.
 */
package splitinstall;

import android.content.Context;

import internal.Provider;

public final class SplitInstallPreferencesProvider implements Provider {
  public final Provider contextProvider;

  public SplitInstallPreferencesProvider(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final SplitInstallPreferences get() {
    Context context = ((ContextProvider) contextProvider).getContext();
    return new SplitInstallPreferences(context);
  }
}
