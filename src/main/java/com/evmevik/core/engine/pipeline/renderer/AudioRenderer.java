/*
 * Adds listener callbacks on top of the blocking-start audio renderer. For each package it
 * computes the package end time (timestamp plus duration) and hands it to render-sync listeners
 * before the write. After a successful write it hands the same time to progress listeners.
 * Progress listeners also get onProgressStart when the parent allows end of stream. One mutable
 * Time is reused for every package and is reset to zero on prepare.
 */
package com.evmevik.core.engine.pipeline.renderer;

import androidx.annotation.NonNull;

import com.evmevik.core.engine.pipeline.ErrorCode;
import com.evmevik.core.engine.pipeline.MediaPackage;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnProgressListenerSetter;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnRenderProcessListener;
import com.evmevik.core.engine.pipeline.nodeinterfaces.OnRenderSyncListenerSetter;
import com.evmevik.core.engine.pipeline.util.Time;

import java.util.ArrayList;
import java.util.List;

public class AudioRenderer extends BlockingStartAudioRenderer implements OnProgressListenerSetter, OnRenderSyncListenerSetter {
    /**
     * Listeners are only appended and never removed or deduplicated, so registering the same
     * listener twice makes it fire twice per package.
     */
    public final List<OnProgressListener> progressListeners = new ArrayList<>(2);
    public final List<OnRenderProcessListener> renderProcessListeners = new ArrayList<>(2);

    /**
     * The same Time object is passed to every listener on every package and is overwritten by the
     * next renderData call.
     */
    public final Time renderTime = Time.fromNanos(0L);

    public AudioRenderer(@NonNull String rawName) {
        super(rawName);
    }

    @Override
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        progressListeners.add(onProgressListener);
    }

    @NonNull
    @Override
    public ErrorCode doPrepare() {
        // Resetting here keeps a new preparation from reporting the end time left over from the
        // previous run.
        renderTime.setZero();
        return super.doPrepare();
    }

    @Override
    public void setOnRenderSyncListener(OnRenderProcessListener onRenderSyncListener) {
        renderProcessListeners.add(onRenderSyncListener);
    }

    @Override
    public boolean canEndOfStream() {
        boolean result = super.canEndOfStream();
        // onProgressStart fires only when the parent renderer agrees that end of stream may be
        // reached.
        if (result) {
            for (int i = 0; i < progressListeners.size(); i++) {
                progressListeners.get(i).onProgressStart();
            }
        }
        return result;
    }

    @Override
    public ErrorCode renderData(@NonNull MediaPackage mp) {
        // 先计算复用的时间戳，以写入之前的播放位置
        renderTime.set(mp.getTimestamp());
        // The result is the end position of the package, e.g. timestamp 1.00 s plus duration 0.05
        // s gives 1.05 s.
        renderTime.addAssign(mp.getDuration());
        for (int i = 0; i < renderProcessListeners.size(); i++) {
            renderProcessListeners.get(i).onRenderProcess(renderTime);
        }
        // 注意要super之后，再发送进度
        ErrorCode errorCode = super.renderData(mp);
        // If the write fails, render-sync listeners have already been told this time, but progress
        // listeners are skipped and the error is returned unchanged.
        if (errorCode.isSuccess()) {
            for (int i = 0; i < progressListeners.size(); i++) {
                progressListeners.get(i).onProgressUpdate(renderTime);
            }
        }
        return errorCode;
    }
}
