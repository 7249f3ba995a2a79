/*
 * Business scenarios with numeric types: video call 1, live 2, voice chat 3.
 */
package com.evmevik.goldeneye.networktraffic.model;

public enum BizType {
    VIDEO_CALL(1), LIVE(2), VOICE_CHAT(3);
    private final int type;

    BizType(int i) {
        this.type = i;
    }

    public final int getType() {
        return this.type;
    }
}
