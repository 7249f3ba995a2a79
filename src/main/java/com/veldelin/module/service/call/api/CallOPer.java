/*
 * Enumerates six call operations, each paired with a fixed lowercase string that getValue returns.
 */
package com.veldelin.module.service.call.api;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CallOPer {
  START("start"),
  ACCEPT("accept"),
  REJECT("reject"),
  HANG_UP("hang_up"),
  CANCEL("cancel"),
  /**
   * The string for TIMEOUT is time_out, with an underscore that the constant name lacks.
   */
  TIMEOUT("time_out");

  /**
   * Built once from values(), so getEntries returns the same list on every call, in declaration
   * order.
   */
  private static final EnumEntries<CallOPer> entries = EnumEntriesKt.enumEntries(CallOPer.values());

  CallOPer(String value) {
    this.value = value;
  }

  private final String value;

  public static EnumEntries<CallOPer> getEntries() {
    return entries;
  }

  public final String getValue() {
    return this.value;
  }
}
