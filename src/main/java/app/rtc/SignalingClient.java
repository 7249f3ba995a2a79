package app.rtc;

import android.content.Context;

import al.Unit;

import ml.Function0;
import ml.OneArgAction;

/**
 * Signaling channel: init before login, and destroy when done; online and channel checks report
 * their answer through the callback.
 */
public interface SignalingClient {
    void init(Context context);

    void login(String userId, Function0<Unit> callback);

    void logout(Function0<Unit> callback);

    void isUserOnline(String remote, OneArgAction<? super Boolean, Unit> callback);

    void setMessageListener(MessageListener listener);

    void isUserInChannel(String remote, String channel, OneArgAction<? super Boolean, Unit> callback);

    void sendMessage(String target, String message);

    void destroy();
}
