/*
 * Contract for a call service: it reports whether a call is active and its nullable state, starts
 * a call from a router model, accepts with optional callbacks, stops with an optional force flag
 * and plays sounds from a protobuf action. A notification bar and nullable delegate are supplied
 * from outside.
 */
package com.veldelin.module.service.call;

import com.veldelin.module.service.call.model.CallRouterModel;
import com.veldelin.module.service.call.model.CallState;
import com.o2.main.proto.local.PbLocalCallSoundAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISPCall {

    public void setNotificationBar(@NotNull ICallNotificationBar notificationBar);
    public boolean isInCall();
    @Nullable
    public CallState getState();
    public void setDelegate(@Nullable ISPCallDelegate callDelegate);
    /**
     * Both callbacks are nullable; error receives an Integer code and a String message.
     */
    public void acceptCall(@Nullable Function0<Unit> success, @Nullable Function2<? super Integer, ? super String, Unit> error);
    public void startCall(@NotNull CallRouterModel model);

    public void stopCall(boolean isForce);

    public void playCallSound(@NotNull PbLocalCallSoundAction pb);

    final class DefaultImpls {
        public static void stopCall$default(ISPCall call, boolean isForce, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopCall");
            }
            // When bit 0 of mask is set isForce becomes false, so a call that omits it is a
            // non-forced stop. A non-null obj marks a super call and throws.
            call.stopCall((mask & 1) != 0 ? false : isForce);
        }
    }
}
