/*
 * Contract for reporting a failure; both arguments may be null.
 */
package com.evmevik.nettier.publish.config;

import org.jetbrains.annotations.Nullable;

public interface CrashReporter {

    void report(@Nullable Throwable throwable, @Nullable String message);
}
