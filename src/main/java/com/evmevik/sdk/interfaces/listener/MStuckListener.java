package com.evmevik.sdk.interfaces.listener;

public interface MStuckListener {
    /**
     * Called when a stall begins; the stalled address comes through onStuckDetected.
     */
    void onStuckStarted();

    /**
     * 拉流卡住
     *
     * @param url 当前卡住的地址
     */
    void onStuckDetected(String url);
}
