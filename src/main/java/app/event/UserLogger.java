/*
 * Routes log writes, flushes and reads to one current sink, which is replaced whenever the user
 * changes. A new logger starts on a shared no-op sink that ignores writes and returns null on
 * reads. switchUser closes the current sink and falls back to that no-op sink. For a non-null id,
 * it then opens a file sink on that user's "userlog" file with a maximum size of 65536. Every
 * other instance method just delegates to whichever sink is current.
 */
package app.event;

import androidx.annotation.Nullable;

import java.io.File;

import files.FileStorage;

public class UserLogger {
    public static final NoOpSink NO_OP = new NoOpSink();
    public final FileStorage storage;
    public LogSink sink;

    public UserLogger(FileStorage storage) {
        this.storage = storage;
        sink = NO_OP;
    }

    public UserLogger(FileStorage storage, String authId) {
        this(storage);
        switchUser(authId);
    }

    public void flushLog() {
        sink.flush();
    }

    /**
     * Returns null while the no-op sink is current, so callers must handle a null array.
     */
    public byte[] readLogBytes() {
        return sink.getLogBytes();
    }

    @Nullable
    public String readLogText() {
        return sink.getLogText();
    }

    public final File getLogFile(String authId) {
        return storage.getFile(authId, "userlog");
    }

    public final void switchUser(String authId) {
        // Resetting to NO_OP before the null check means a null id leaves logging disabled, not
        // pointed at the sink that was just closed.
        sink.close();
        sink = NO_OP;
        if (authId == null) {
            return;
        }
        setFileSink(getLogFile(authId), 65536);
    }

    public void setFileSink(File file, int maxSize) {
        sink = new FileSink(file, maxSize);
    }

    public void writeLog(long time, String msg) {
        sink.write(time, msg);
    }

    public static final class NoOpSink implements LogSink {

        @Override
        public void close() {
        }

        @Override
        public String getLogText() {
            return null;
        }

        @Override
        public byte[] getLogBytes() {
            return null;
        }

        @Override
        public void flush() {
        }

        @Override
        public void write(long time, String msg) {
        }

    }
}
