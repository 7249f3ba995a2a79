/*
 * Measures transfer throughput in bytes per second over windows of about one second. addBytes adds
 * to the current window and running total. getSpeed returns the cached speed while the window is
 * younger than WINDOW_MS. Otherwise it calls updateSpeed, which divides the window's bytes by
 * elapsed milliseconds and then opens a new window.
 */
package com.evmevik.downloader.model;

import android.os.SystemClock;

import com.evmevik.downloader.DownloadUtils;

public class SpeedMeter {
    public long speed;
    public long windowBytes;
    public long startTime;
    public long windowStart;
    public long totalBytes;

    private static final long WINDOW_MS = 1000; // 1秒窗口
    private static final long MIN_TIME_THRESHOLD = 500; // 最小时间阈值

    public static String formatSpeed(long bytesPerSec, boolean si) {  // 字节/秒
        return DownloadUtils.INSTANCE.formatFileSize(bytesPerSec, si)+"/s";
    }

    // 线程安全实现
    public synchronized void addBytes(long bytes) {
        // The first bytes start both the window clock and startTime; a windowStart of zero means
        // nothing has started yet.
        if (windowStart == 0) {
            windowStart = startTime = currentTime();
        }
        windowBytes += bytes;
        totalBytes += bytes;
    }

    /**
     * 根据当前窗口内的字节数更新速度，并开启新窗口
     */
    public synchronized void updateSpeed() {
        long now = currentTime();
        long bytes = windowBytes;
        // 至少按1毫秒计算，避免除以0
        long elapsed = Math.max(1L, now - windowStart);

        // 重置窗口
        windowBytes = 0;
        windowStart = now;

        // Example: 2500 bytes over 500 ms gives 2500 / 500 * 1000 = 5000 bytes per second.
        speed = (long) ((float) bytes / elapsed * 1000.0F);
    }

    /**
     * 获取速度（自动更新如果必要）
     */
    public synchronized long getSpeed() {
        long now = currentTime();
        long elapsed = now - windowStart;

        // 窗口未过期且已有速度时直接返回缓存值
        if (elapsed < WINDOW_MS && speed != 0) {
            return speed;
        }

        // 必须有一定的时间累积才能计算准确速度
        if (speed == 0 && elapsed < MIN_TIME_THRESHOLD) {
            return 0;
        }

        // 执行更新
        return refreshSpeed();
    }

    /**
     * 实际刷新速度的方法
     */
    public long refreshSpeed() {
        updateSpeed();
        return speed;
    }

    /**
     * 获取当前时间的方法
     */
    public long currentTime() {
        return SystemClock.uptimeMillis();
    }

    // 获取速度的文本表示
    public String getSpeedText() {
        long currentSpeed = getSpeed(); // 必要时会刷新速度
        return formatSpeed(currentSpeed, true);
    }
}
