package com.evmevik.cyvaren.biz.utils;

import com.evmevik.cyvaren.base.utils.NetLogger;

import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

/**
 * @Note 服务器时间偏移量保持器
 */
public final class ServerTimeHolder {

    @NotNull
    public static final ServerTimeHolder INSTANCE = new ServerTimeHolder();

    @NotNull
    public static final AtomicLong offsetMillis = new AtomicLong(0);

    public final void updateOffset(long serverTsSeconds) {
        long localNowMillis = System.currentTimeMillis();
        // Seconds are scaled to milliseconds so the offset has the same unit as
        // System.currentTimeMillis().
        long serverNowMillis = serverTsSeconds * 1000L;

        if (serverTsSeconds <= 0) {
            NetLogger.INSTANCE.error(
                    "ServerTimeHolder",
                    "update error: ts=" + serverTsSeconds + ", localTime=" + localNowMillis
            );
            return;
        }
        // The offset is stored only when the timestamp is positive; a bad value is logged
        // above and the previous offset is kept.
        offsetMillis.set(serverNowMillis - localNowMillis);
    }
}
