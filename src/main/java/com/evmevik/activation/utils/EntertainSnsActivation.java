/*
 * Singleton Preferences subclass that names its store entertain_sns_activation and returns true
 * for multi-process access.
 */
package com.evmevik.activation.utils;

import com.evmevik.common.utils.Preferences;

public final class EntertainSnsActivation extends Preferences {
   public static final EntertainSnsActivation INSTANCE = new EntertainSnsActivation();

   @Override
   public String getStoreId() {
      return "entertain_sns_activation";
   }

   @Override
   public boolean isMultiProcess() {
      return true;
   }
}
