/*
 * Keeps only the latest mean power from AudioPowerMonitor callbacks; tag, pts and maxPower are
 * dropped. getMeanPower reads 0 until the first update.
 */
package com.evmevik.sdk.impl.listeners;

import com.evmevik.core.engine.pipeline.nodeinterfaces.AudioPowerMonitor;
import com.evmevik.core.engine.pipeline.util.Time;

/**
 * 监听音量均值
 *
 */
public class RecordFileMeanPowerListener implements AudioPowerMonitor.Listener {

    public float meanPower;

    @Override
    public void onPowerUpdate(String tag, Time pts, float meanPower, float maxPower) {
        this.meanPower = meanPower;
    }

    public float getMeanPower() {
        return meanPower;
    }
}
