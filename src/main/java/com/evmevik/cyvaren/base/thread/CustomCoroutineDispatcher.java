/*
 * Picks the coroutine dispatcher for task consumption from the app net config. When a consume-task
 * thread limit is set, it returns a thread-limited dispatcher; otherwise it returns
 * Dispatchers.Default. getDispatcher reads the config on every call and builds a new dispatcher
 * each time a limit is set, so callers that want one shared pool should keep the result.
 */
package com.evmevik.cyvaren.base.thread;

import com.evmevik.cyvaren.base.config.ConfigHolder;
import com.evmevik.cyvaren.base.utils.NetLogger;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.ExperimentalCoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

public final class CustomCoroutineDispatcher {

    @NotNull
    public static final CustomCoroutineDispatcher instance = new CustomCoroutineDispatcher();

    @NotNull
    public final CoroutineDispatcher getDispatcher() {
        CoroutineDispatcher result;
        ThreadLimitConfig threadLimitConfig = ConfigHolder.INSTANCE.getAppNetConfig().getThreadLimitConfig();
        CoroutineDispatcher dispatcher = null;
        if (threadLimitConfig != null) {
            Number consumeTaskThreadLimit = threadLimitConfig.getConsumeTaskThreadLimit();
            if (consumeTaskThreadLimit != null) {
                // intValue truncates a fractional Number. For example, a limit of 8 gives a core
                // pool of 1 and at most 8 worker threads.
                int limit = consumeTaskThreadLimit.intValue();
                NetLogger.INSTANCE.info("CustomCoroutineDispatch", "consumeTaskThreadLimit: " + limit);
                // Workers beyond the core pool are kept idle for 60 seconds, passed as
                // 60,000,000,000 nanoseconds.
                long keepAlive = TimeUnit.SECONDS.toNanos(60);
                // 128 is the parallelism of the blocking view of the new dispatcher.
                dispatcher = (new ExperimentalCoroutineDispatcher(1, limit, keepAlive, "TaskConsumeDispatcher")).blocking(128);
            }
        }
        // Fall back to the shared dispatcher when no thread limit is configured
        if (dispatcher == null) {
            result = Dispatchers.getDefault();
        } else {
            result = dispatcher;
        }

        return result;
    }
}
