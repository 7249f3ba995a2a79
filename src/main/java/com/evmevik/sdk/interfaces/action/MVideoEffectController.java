/*
 * Video effects; Callback reports a start, or an integer code and message.
 */
package com.evmevik.sdk.interfaces.action;

/**
 * Video effects.
 */
public interface MVideoEffectController {

    interface Callback {
        void onStarted();

        void onError(int code, String message);
    }
}
