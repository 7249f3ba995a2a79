package net.dorraro;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import of.f_2;

/**
 * 网络监听接口，用于监听主备路网络
 *
 */
@AnyThread
public interface NetworkStatus {
    /*
     * 是否支持
     */
    boolean isSupported();

    /**
     * 主路网络是否可用
     */
    boolean isPrimaryActive();

    /**
     * 获取主路网络信息
     */
    @NonNull
    f_2 getPrimaryInfo();

    /**
     * 获取次路网络信息
     */
    @NonNull
    f_2 getSecondaryInfo();

    /*
     * 当前所处 ping 值
     */
    long getLatency();

    /**
     * 是否处于漫游
     */
    boolean isRoaming();
}
