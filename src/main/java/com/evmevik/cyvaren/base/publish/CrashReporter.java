/*
 * Reports a throwable, a message, or both; either may be null.
 */
package com.evmevik.cyvaren.base.publish;

import org.jetbrains.annotations.Nullable;

public interface CrashReporter {

    void report(@Nullable Throwable throwable, @Nullable String message);
}
