/*
 * Singleton Preferences subclass that names its store channel_attribution and returns true for
 * multi-process access.
 */
package com.evmevik.channel.utils;

import com.evmevik.common.utils.Preferences;

public final class ChannelAttributionHelper extends Preferences {
   public static final ChannelAttributionHelper INSTANCE = new ChannelAttributionHelper();

   @Override
   public String getStoreId() {
      return "channel_attribution";
   }

   @Override
   public boolean isMultiProcess() {
      return true;
   }
}
