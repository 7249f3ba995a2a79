/*
 * Callback taking a target and a message string, registered through
 * SignalingClient.setMessageListener.
 */
package app.rtc;

public interface MessageListener {
    void onMessage(String target, String message);
}
