/*
 * Destination for timestamped log messages whose contents can be read back as text or bytes.
 */
package app.event;

import androidx.annotation.Nullable;

public interface LogSink {
    void close();
    @Nullable String getLogText();
    @Nullable byte[] getLogBytes();
    void flush();
    void write(long time, String msg);
}
