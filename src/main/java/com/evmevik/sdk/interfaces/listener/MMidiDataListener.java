package com.evmevik.sdk.interfaces.listener;

import com.evmevik.sdk.interfaces.utils.MNanosecond;

/**
 * @description midi数据提取监听
 */
public interface MMidiDataListener {
    /**
     * midi 数据提取回调
     *
     * @param midi      midi数组
     * @param len       数组有效数据长度
     * @param startTime 开始时间戳
     * @param endTime   结束时间戳
     */
    void onMidiData(int[] midi, int len, MNanosecond startTime, MNanosecond endTime);
}
