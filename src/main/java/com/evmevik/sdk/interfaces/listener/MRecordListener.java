/*
 * Callbacks for a recording: one when it starts and one when it finishes. The finish callback
 * carries a RecordInfo with paths, delay, colours and segments, plus an optional extra.
 */
package com.evmevik.sdk.interfaces.listener;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface MRecordListener {
    void onRecordStarted();

    void onRecordFinished(@NonNull MRecordListener.RecordInfo recordInfo, @Nullable Object extra);

    /**
     * Result of a finished recording; every constructor argument can be read back from its field.
     */
    class RecordInfo {
        public final String videoPath;
        public final String audioPath;
        public final String coverPath;
        public final float delay;
        public final int[] colors;
        public final List<Pair<Integer, Integer>> segments;

        /**
         * Stores the array and list references as given, so later changes made by the caller show
         * through. The final fields stop reassignment but not changes to their contents.
         */
        public RecordInfo(String videoPath, String audioPath, String coverPath, float delay, int[] colors, List<Pair<Integer, Integer>> segments) {
            this.videoPath = videoPath;
            this.audioPath = audioPath;
            this.coverPath = coverPath;
            this.delay = delay;
            this.colors = colors;
            this.segments = segments;
        }

    }
}
