/*
 * Callback that receives progress as a float and the computed delay as an MNanosecond.
 */
package com.evmevik.sdk.interfaces.listener;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

public interface MCalculateRecordDelayListener {
    void onDelayCalculated(MNanosecond delay);

    void onProgress(float v);
}
