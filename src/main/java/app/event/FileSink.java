/*
 * Size-capped append log: write formats a UTF-8 line, checks it against the running size, opens
 * the file lazily in append mode, and counts the bytes written. Reading the log flushes first so
 * buffered bytes are included. Every method touching the stream or the size is synchronized on the
 * sink.
 */
package app.event;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Appends one "time message" line per write to a file; lines that would take the file past
 * maxSize bytes are dropped.
 */
public class FileSink implements LogSink {
    public final File file;
    public final int maxSize;
    public OutputStream out;
    public long size;

    public FileSink(File file, int maxSize) {
        this.file = file;
        this.maxSize = maxSize;
        // Starts from the current file length, so a sink over an old file keeps counting toward
        // the same cap.
        this.size = file.length();
    }

    @Override
    public synchronized void write(long time, String msg) {
        byte[] line = (time + " " + msg + "\n").getBytes(StandardCharsets.UTF_8);
        // With maxSize 1000 and size 990, a 20-byte line would reach 1010 and is dropped, while a
        // 10-byte line reaches exactly 1000 and fits.
        if (size + line.length > maxSize) {
            return;
        }
        try {
            if (out == null) {
                File dir = file.getParentFile();
                // If the directory can't be made, the line is dropped and out stays null, so the
                // next write tries again.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    return;
                }
                out = new FileOutputStream(file, true);
            }
            out.write(line);
            // size grows only after a successful write; an IOException leaves it unchanged.
            size += line.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void flush() {
        if (out == null) {
            return;
        }
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void close() {
        if (out == null) {
            return;
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clearing out lets a later write reopen the file in append mode.
        out = null;
    }

    @Nullable
    @Override
    public synchronized byte[] getLogBytes() {
        flush();
        if (!file.exists()) {
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    @Override
    public String getLogText() {
        byte[] bytes = getLogBytes();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
