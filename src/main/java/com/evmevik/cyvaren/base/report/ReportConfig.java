/*
 * Holds report settings in public mutable fields: retries default to 5, and reporting stays off
 * until enabled is set.
 */
package com.evmevik.cyvaren.base.report;

/**
 * 上报策略配置
 */
public final class ReportConfig {

  /**
   * 最大重试次数
   */
  public int retryCount = 5;

  /**
   * 是否开启数据上报
   */
  public boolean enabled;

  public int getRetryCount() {
    return this.retryCount;
  }

  public boolean isEnabled() {
    return this.enabled;
  }
}
