/*
 * Keeps the context given at construction and looks up the listener registry for that context on
 * every getListenerRegistry call rather than holding it.
 */
package splitinstall;

import android.content.Context;

public final class AppContextHolder {
  public final Context context;

  public AppContextHolder(Context context) {
    this.context = context;
  }

  public final Context getContext() {
    return context;
  }

  public final SplitInstallListenerRegistry getListenerRegistry() {
    return SplitInstallListenerRegistry.getInstance(context);
  }
}
