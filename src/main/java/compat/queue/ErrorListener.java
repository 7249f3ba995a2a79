/*
 * Callback that receives a Throwable passed to onError.
 */
package compat.queue;

/**
 * 错误监听器
 */
public interface ErrorListener {
   void onError(Throwable error);
}
