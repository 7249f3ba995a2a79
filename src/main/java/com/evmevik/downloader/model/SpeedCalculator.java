/*
 * Counts downloaded bytes and turns them into a bytes-per-second rate over a window timed with
 * SystemClock.uptimeMillis. The window restarts each time updateSpeed computes the rate, and
 * getSpeed reuses the last rate for up to a second.
 */
package com.evmevik.downloader.model;

import android.os.SystemClock;

import com.evmevik.downloader.DownloadUtils;

public class SpeedCalculator {
    public long windowStart;
    public long windowBytes; // 1s内下载量
    public long speed; // 下载速度
    public long totalBytes; // 总共下载量

    /**
     * 格式化下载速度为人可读的字符串。
     */
    public static String formatSpeed(long speed, boolean si) {
        return DownloadUtils.INSTANCE.formatFileSize(speed, si) + "/s";
    }

    // 增加字节数
    public synchronized void addBytes(long n) {
        if (windowStart == 0) {
            windowStart = currentTime();
        }

        windowBytes += n;
        totalBytes += n;
    }

    public synchronized void updateSpeed() {
        long now = currentTime();
        long duration = now - windowStart;

        long bytes = windowBytes;

        // 时间间隔至少为1ms，防除零
        duration = Math.max(1L, duration);
        windowBytes = 0L;
        windowStart = now;

        // Bytes per millisecond scaled to one second: for example, 2,500 bytes over 500 ms gives
        // 2500 / 500 * 1000 = 5,000.
        speed = (long) ((float) bytes / duration * 1000f);
    }

    public synchronized long getSpeed() {
        // Before any addBytes, windowStart is 0, so this interval equals the whole uptime and the
        // call goes to refreshSpeed, which yields 0 and starts the window.
        long lastInterval = currentTime() - windowStart;

        // 有数据，不到1s，直接返回
        if (lastInterval < 1000 && speed != 0) {
            return speed;
        }

        // 下载还没开始
        if (speed == 0 && lastInterval < 500) {
            return 0L;
        }

        return refreshSpeed();
    }

    public long refreshSpeed() {
        updateSpeed();
        return speed;
    }

    public long currentTime() {
        return SystemClock.uptimeMillis();
    }

    public String getFormattedSpeed() {
        return formatSpeed(getSpeed(), true);
    }
}
