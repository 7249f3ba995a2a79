/*
 * Defines a logging sink with one method per level, each taking a source tag plus a message or
 * throwable.
 */
package com.evmevik.core.engine.log;

public interface MLogPrinter {
    void wtf(String source, Throwable throwable);

    void d(String source, String string);

    void e(String source, String string);

    void i(String source, String string);

    void w(String source, String string);
}
