/*
 * Resolves the Android Context for activation code. It prefers the context held by the activation
 * manager's client config, and otherwise takes the one from the service locator's context holder.
 */
package com.evmevik.activation.utils;

import android.content.Context;
import app.analytics.ContextHolder;
import com.evmevik.common.utils.ServiceLocator;
import app.config.ClientConfig;
import com.evmevik.activation.ActivationManager;

public final class ActivationContextProvider {
   public static final ActivationContextProvider INSTANCE = new ActivationContextProvider();

   public final Context getContext() {
      ClientConfig config = ActivationManager.Companion.getInstance().getConfig();
      // A missing config and a config whose context is null both fall through to the locator.
      if (config != null) {
         Context cfgContext = config.getContext();
         if (cfgContext != null) {
            return cfgContext;
         }
      }

      // Fall back to the context registered with the service locator
      return ServiceLocator.INSTANCE.get(ContextHolder.class).getContext();
   }
}
