/*
 * Signaling contract for room and presence operations; leaving, logging out and presence checks
 * report back through Kotlin function callbacks rather than return values, with Boolean results
 * for the two presence queries.
 */
package app.rtc;

import android.content.Context;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface SignalingClient {
    void init(Context context);

    void leaveRoom(String roomId, Function0<Unit> callback);

    void logout(Function0<Unit> callback);

    void isUserOnline(String remote, Function1<? super Boolean, Unit> callback);

    void setMessageListener(MessageListener listener);

    void isUserInChannel(String remote, String channel, Function1<? super Boolean, Unit> callback);

    void sendMessage(String target, String message);

    void destroy();
}
