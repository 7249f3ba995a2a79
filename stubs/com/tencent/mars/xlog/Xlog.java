// Stand-in for Tencent Mars xlog (not served): only the members this project calls.
// Instead of the native compressed appender it writes plain text lines to
// <logDir>/<namePrefix>_<yyyyMMdd>.xlog, starting <namePrefix>_<yyyyMMdd>_<n>.xlog once a file
// reaches the maximum size, and deletes the prefix's files older than the maximum alive time
// when the appender is opened.
package com.tencent.mars.xlog;

import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    /** Appender settings (the project fills it in, the appender takes its values as arguments). */
    public static class XLogConfig {
        public int level = Log.LEVEL_INFO;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private static final char[] LEVEL_CHARS = {'V', 'D', 'I', 'W', 'E', 'F'};

    private final Object lock = new Object();
    private int level;
    private File logDir;
    private String namePrefix;
    private long maxFileSize;
    private long maxAliveSeconds;

    private BufferedWriter writer;
    private File currentFile;
    private String currentDay;
    private int currentIndex;

    /**
     * Opens the appender: lines at {@code level} and above go to files named after
     * {@code namePrefix} in {@code logDir}. {@code mode}, {@code cacheDir} and {@code cacheDays}
     * are accepted; lines are written straight to logDir.
     */
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        synchronized (lock) {
            closeWriter();
            currentDay = null;
            this.level = level;
            this.logDir = new File(logDir);
            this.namePrefix = namePrefix;
            this.logDir.mkdirs();
            if (cacheDir != null && !cacheDir.isEmpty()) new File(cacheDir).mkdirs();
            deleteExpired();
        }
    }

    /** Largest size of one log file in bytes; 0 means no limit. */
    public void setMaxFileSize(long logInstancePtr, long maxSize) {
        // logInstancePtr is ignored, so the size applies to this appender whatever instance is
        // named. The library uses that argument to choose the log instance, with 0 for the default
        // one.
        synchronized (lock) {
            this.maxFileSize = maxSize;
        }
    }

    /** How long log files are kept, in seconds; 0 keeps them. */
    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        // As in setMaxFileSize, logInstancePtr is ignored here. The library uses it to pick the
        // instance that the alive time applies to.
        synchronized (lock) {
            this.maxAliveSeconds = aliveSeconds;
            if (logDir != null) deleteExpired();
        }
    }

    @Override
    public void log(int level, String tag, String msg) {
        synchronized (lock) {
            if (logDir == null || level < this.level) return;
            Date now = new Date();
            String line = "[" + LEVEL_CHARS[Math.max(0, Math.min(level, LEVEL_CHARS.length - 1))] + "]["
                    + new SimpleDateFormat("yyyy-MM-dd Z HH:mm:ss.SSS", Locale.US).format(now) + "]["
                    + Process.myPid() + ", " + Thread.currentThread().getId() + "]["
                    + (tag == null ? "" : tag) + "] " + msg + "\n";
            try {
                BufferedWriter out = writerFor(now, line.length());
                out.write(line);
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    @Override
    public void appenderFlush() {
        synchronized (lock) {
            if (writer == null) return;
            try {
                writer.flush();
            } catch (IOException e) {
                closeWriter();
            }
        }
    }

    public void appenderClose() {
        synchronized (lock) {
            closeWriter();
            currentDay = null;
            logDir = null;
        }
    }

    private BufferedWriter writerFor(Date now, int nextLength) throws IOException {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        if (!day.equals(currentDay)) {
            closeWriter();
            currentDay = day;
            // Continue in the last file already written today.
            currentIndex = 0;
            while (fileFor(day, currentIndex + 1).exists()) currentIndex++;
        }
        if (writer != null && maxFileSize > 0) {
            writer.flush();
            if (currentFile.length() + nextLength > maxFileSize && currentFile.length() > 0) {
                closeWriter();
                currentIndex++;
            }
        }
        if (writer == null) {
            logDir.mkdirs();
            currentFile = fileFor(day, currentIndex);
            writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(currentFile, true), StandardCharsets.UTF_8));
        }
        return writer;
    }

    private File fileFor(String day, int index) {
        String name = namePrefix + "_" + day + (index == 0 ? "" : "_" + index) + ".xlog";
        return new File(logDir, name);
    }

    private void deleteExpired() {
        if (maxAliveSeconds <= 0 || logDir == null) return;
        File[] files = logDir.listFiles();
        if (files == null) return;
        long cutoff = System.currentTimeMillis() - maxAliveSeconds * 1000L;
        for (File f : files) {
            if (f.isFile() && f.getName().startsWith(namePrefix + "_") && f.getName().endsWith(".xlog")
                    && f.lastModified() < cutoff && !f.equals(currentFile)) {
                f.delete();
            }
        }
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // Nothing more can be written to this file either way.
            }
        }
        writer = null;
        currentFile = null;
    }
}
