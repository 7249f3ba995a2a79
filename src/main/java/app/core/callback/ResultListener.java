/*
 * Declares a listener that receives message strings or a cancellation and accepts a
 * StringCallback.
 */
package app.core.callback;

/**
 * 返回信息监听器
 */
public interface ResultListener {
    void onMessage(String msg);
    void onCancel();
    void setCallback(StringCallback callback);
}
