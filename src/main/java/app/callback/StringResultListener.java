package app.callback;

import androidx.annotation.NonNull;

import logging.LoggerHolder;

/**
 * Receives a string result together with the logger holder of the call that produced it; neither
 * argument is null.
 */
public interface StringResultListener {
  /**
   * String 回调
   * @param value 返回值
   * @param result 结果
   */
  void onResult(@NonNull String value, @NonNull LoggerHolder result);
}
