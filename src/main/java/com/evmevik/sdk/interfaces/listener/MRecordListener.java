package com.evmevik.sdk.interfaces.listener;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface MRecordListener {
    void onRecordStarted();

    void onRecordFinished(@NonNull MRecordListener.RecordInfo recordInfo, @Nullable Object extra);

    /**
     * Result of a finished recording; only the segments field can be read.
     */
    class RecordInfo {
        public final List<Pair<Integer, Integer>> segments;

        /**
         * Only the segments are stored; the other arguments are accepted but dropped.
         */
        public RecordInfo(String videoPath, String audioPath, String coverPath, float delay, int[] colors, List<Pair<Integer, Integer>> segments) {
            this.segments = segments;
        }

    }
}
