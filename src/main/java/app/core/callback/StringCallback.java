/*
 * Declares a single-method callback that receives a string result.
 */
package app.core.callback;

/**
 * Callback接口：用于返回字符串结果
 */
public interface StringCallback {
    void onResult(String event);
}
