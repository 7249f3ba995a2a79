/*
 * Listener that records the latest media lifecycle event in the public state field, which starts
 * at NONE. Each overridden callback ignores its source argument and overwrites state with the
 * matching value. No transition is checked, so state always reflects the last event received,
 * whatever the order.
 */
package com.veldelin.module.common.media;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import media.ProcessListener;

public class MediaStateListener implements ProcessListener {
    public MediaState state = MediaState.NONE;

    public static enum MediaState {
        NONE,
        PREPARED,
        RUNNING,
        PAUSED,
        STOPPED,
        RELEASED,
        ERROR;
        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final EnumEntries<MediaState> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<MediaState> getEntries() {
            return ENTRIES;
        }
    }

    @Override
    public void onPrepared(Object source) {
        state = MediaState.PREPARED;
    }

    @Override
    public void onPaused(Object source) {
        state = MediaState.PAUSED;
    }

    @Override
    public void onReleased(Object source) {
        state = MediaState.RELEASED;
    }

    @Override
    public void onRunning(Object source) {
        state = MediaState.RUNNING;
    }

    @Override
    public void onStopped(Object source) {
        state = MediaState.STOPPED;
    }
}
