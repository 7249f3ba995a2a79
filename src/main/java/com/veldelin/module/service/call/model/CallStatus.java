/*
 * Lists four call phases, from idle through talking. entries caches the constants in declaration
 * order for getEntries.
 */
package com.veldelin.module.service.call.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallStatus {
  IDLE,
  CALLING,
  RINGING,
  TALKING;

  private static final EnumEntries<CallStatus> entries = EnumEntriesKt.enumEntries(CallStatus.values());

  public static EnumEntries<CallStatus> getEntries() {
    return entries;
  }
}
