/*
 * Supplies the holder's context after passing it through Preconditions.checkNotNull. getContext
 * and get do the same lookup, so code that casts a Provider to this type can call either one.
 */
package splitinstall;

import android.content.Context;

import internal.Preconditions;
import internal.Provider;

public final class ContextProvider implements Provider {
  public final AppContextHolder contextHolder;

  public ContextProvider(AppContextHolder contextHolder) {
    this.contextHolder = contextHolder;
  }

  public final Context getContext() {
    Context context = contextHolder.getContext();
    Preconditions.checkNotNull(context);
    return context;
  }

  @Override
  public final Context get() {
    Context context = contextHolder.getContext();
    Preconditions.checkNotNull(context);
    return context;
  }
}
