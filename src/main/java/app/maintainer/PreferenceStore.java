/*
 * Small file-backed key-value store with least-recently-used eviction. Each key maps to one file
 * in a directory, and PreferenceStore reads and writes that file's text. ExpiringValue parses an
 * optional time-and-lifetime header so that stale values read as missing. DiskCache keeps running
 * totals of file count and bytes, plus a map of access times that decides which file to delete
 * when a limit is exceeded. Instances are shared per directory and process through a static map,
 * and each DiskCache rebuilds its totals from disk on a background thread after creation.
 */
package app.maintainer;

import android.content.Context;
import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class PreferenceStore {

    /**
     * Keyed by absolute directory path plus "_" and the process id.
     */
    public static final Map<String, PreferenceStore> mInstanceMap = new HashMap<>();
    public final DiskCache diskCache;

    public static PreferenceStore getInstance(Context context) {
        // Default store: the directory ACache under the app's cache directory.
        return getInstanceNamed(context, "ACache");
    }

    public static PreferenceStore getInstanceNamed(Context context, String name) {
        // Limits are 5000000 bytes and Integer.MAX_VALUE files, so in practice only the byte limit
        // triggers eviction.
        return getInstanceForDir(new File(context.getCacheDir(), name), 5000000L, Integer.MAX_VALUE);
    }

    public static PreferenceStore getInstanceForDir(File file, long maxSize, int maxCount) {
        // Concatenating a File with a String uses its path, giving the same key as the put below.
        PreferenceStore aCache = mInstanceMap.get(file.getAbsoluteFile() + pidSuffix());
        if (aCache == null) {
            aCache = new PreferenceStore(file, maxSize, maxCount);
            mInstanceMap.put(file.getAbsolutePath() + pidSuffix(), aCache);
        }
        return aCache;
    }

    public PreferenceStore(File file, long maxSize, int maxCount) {
        // An existing directory is reused; otherwise it must be creatable, or construction throws.
        if (file.exists() || file.mkdirs()) {
            this.diskCache = new DiskCache(file, maxSize, maxCount);
            return;
        }
        throw new RuntimeException("can't make dirs in " + file.getAbsolutePath());
    }

    public static String pidSuffix() {
        return "_" + Process.myPid();
    }


    public void clear() {
        this.diskCache.clearAll();
    }

    /**
     * Returns "" for a null key, null for a missing, expired or unreadable entry, and otherwise
     * the stored text without any expiry header.
     */
    public String getAsString(String key) {
        if (key == null) {
            return "";
        }
        // Touching refreshes the entry's access time, so a value that is read often is not the
        // first one evicted.
        File fileTouched = this.diskCache.getFileTouched(key);
        if (!fileTouched.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(fileTouched));
            StringBuilder stringBuilder = new StringBuilder();
            // Reads raw characters, so line breaks in the value are kept.
            char[] buffer = new char[1024];
            while (true) {
                int read = bufferedReader.read(buffer);
                if (read == -1) {
                    break;
                }
                stringBuilder.append(buffer, 0, read);
            }
            // Expired entries are deleted on read. Example: header time 0000000001000 with
            // lifetime 60 expires once the clock passes 1000 + 60 × 1000 = 61000 ms.
            if (ExpiringValue.isExpired(stringBuilder.toString())) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                remove(key);
                return null;
            }
            // Text without a valid header is returned unchanged.
            String str = ExpiringValue.extractValue(stringBuilder.toString());
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Failures other than IOException propagate after the reader is closed.
            throw th;
        }
    }

    /**
     * A null key is ignored. The value is written as is, with no expiry header, so it expires by
     * time only if the text itself starts with a valid header.
     */
    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        // Keys with equal hashCode map to the same file, so they share one entry.
        File file = this.diskCache.buildFile(key);
        // An overwritten entry's old size, count and time are dropped before it is counted again.
        this.diskCache.deleteFile(key);
        BufferedWriter bufferedWriter = null;
        try {
            bufferedWriter = new BufferedWriter(new FileWriter(file), 1024);
            bufferedWriter.write(value);
        } catch (IOException e) {
            // After a write error, the file is still registered below with whatever size it has.
            e.printStackTrace();
        } catch (Throwable th) {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.flush();
                    bufferedWriter.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            // Registers whatever was written before rethrowing.
            this.diskCache.putFile(file);
            throw th;
        }
        if (bufferedWriter != null) {
            try {
                bufferedWriter.flush();
                bufferedWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Counts the new file, which may evict older ones to stay within the limits.
        this.diskCache.putFile(file);
    }

    public boolean remove(String key) {
        // Returns whether a file was actually deleted.
        return this.diskCache.deleteFile(key);
    }

    /**
     * Tracks the file count, total bytes and per-file access times for one directory; the totals
     * are atomics and the time map is synchronized.
     */
    static public class DiskCache {
        public File directory;
        /**
         * Maps each file to its last access time in milliseconds; the smallest time is evicted
         * first.
         */
        public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<>());
        public final int maxCount;
        public final AtomicInteger currentCount;
        public final long maxSize;
        public final AtomicLong currentSize;

        public final void startLoadThread() {
            // Index loading runs off the calling thread, so construction does not wait for the
            // directory listing.
            new Thread(() -> {
                loadIndex();
            }).start();
        }

        public final long fileSize(File file) {
            return file.length();
        }

        public DiskCache(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.currentSize = new AtomicLong();
            this.currentCount = new AtomicInteger();
            startLoadThread();
        }

        public final void clearAll() {
            this.fileTimes.clear();
            this.currentSize.set(0);
            File[] listFiles = this.directory.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    file.delete();
                }
            }
        }

        /**
         * Sets the mtime and map time to now; a file that does not exist gets no map entry.
         */
        public final File getFileTouched(String key) {
            File fileBuilt = buildFile(key);
            if (fileBuilt.exists()) {
                long millis = System.currentTimeMillis();
                fileBuilt.setLastModified(millis);
                this.fileTimes.put(fileBuilt, Long.valueOf(millis));
            }
            return fileBuilt;
        }

        /**
         * Rebuilds the totals from the files on disk, using their modification times as access
         * times; the totals are replaced, not added to.
         */
        public final void loadIndex() {
            File[] listFiles = this.directory.listFiles();
            if (listFiles != null) {
                int totalSize = 0;
                int fileCount = 0;
                for (File file : listFiles) {
                    totalSize = (int) (((long) totalSize) + fileSize(file));
                    fileCount++;
                    this.fileTimes.put(file, Long.valueOf(file.lastModified()));
                }
                this.currentSize.set((long) totalSize);
                this.currentCount.set(fileCount);
            }
        }

        public final File buildFile(String key) {
            // The file name is the key's hashCode in decimal; a negative hash gives a name with a
            // leading minus.
            return new File(this.directory, "" + key.hashCode());
        }

        /**
         * Evicts by count first, then by size, then adds the new file and stamps its time. Example
         * with maxCount 3 and count 3: 3 + 1 > 3 evicts one file and drops the count to 2, the
         * loop ends, and the count goes back to 3.
         */
        public final void putFile(File file) {
            int currentCountValue = this.currentCount.get();
            while (currentCountValue + 1 > this.maxCount) {
                long freedSize = evictOldest();
                this.currentSize.addAndGet(-freedSize);
                currentCountValue = this.currentCount.addAndGet(-1);
            }
            this.currentCount.addAndGet(1);
            long fileSize = fileSize(file);
            long currentSizeValue = this.currentSize.get();
            // Example: with maxSize 100, a total of 90 and a new 20-byte file, oldest files are
            // evicted until the total is at most 80. The loop stops when the map is empty, so a
            // file larger than maxSize is kept after everything else is evicted.
            while (fileSize + currentSizeValue > this.maxSize && !this.fileTimes.isEmpty()) {
                currentSizeValue = this.currentSize.addAndGet(-evictOldest());
            }
            this.currentSize.addAndGet(fileSize);
            long millis = System.currentTimeMillis();
            // The stored time and the file's modification time are the same value, so a later
            // loadIndex keeps the same eviction order.
            file.setLastModified(millis);
            this.fileTimes.put(file, Long.valueOf(millis));

        }

        /**
         * Counters change only when the file was indexed and still exists; the delete itself is
         * attempted either way.
         */
        public final boolean deleteFile(String key) {
            File file = buildFile(key);
            // A removed entry's size, count and time are dropped with its file.
            if (this.fileTimes.remove(file) != null && file.exists()) {
                this.currentSize.addAndGet(-fileSize(file));
                this.currentCount.addAndGet(-1);
            }
            return file.delete();
        }


        /**
         * Finds the entry with the smallest time by a linear scan, and returns the freed byte
         * count or 0 when nothing is indexed.
         */
        public final long evictOldest() {
            if (this.fileTimes.isEmpty()) {
                return 0;
            }
            Set<Map.Entry<File, Long>> entries = this.fileTimes.entrySet();
            File fileOld;
            // Iterating a view of a synchronized map requires holding the map's own lock.
            synchronized (this.fileTimes) {
                fileOld = null;
                Long timeOld = null;
                for (Map.Entry<File, Long> value : entries) {
                    if (fileOld == null) {
                        fileOld = value.getKey();
                        timeOld = value.getValue();
                    } else {
                        Long timeTmp = value.getValue();
                        if (timeTmp < timeOld) {
                            fileOld = value.getKey();
                            timeOld = timeTmp;
                        }
                    }
                }
            }
            if (fileOld != null) {
                // The size is read before deleting, since a deleted file reports length 0.
                long freedSize = fileSize(fileOld);
                if (fileOld.delete() || !fileOld.exists()) {
                    // The entry is dropped if the delete succeeds or the file is already gone,
                    // but the size is returned either way.
                    this.fileTimes.remove(fileOld);
                }
                return freedSize;
            }
            return 0;
        }
    }

    /**
     * Parses text of the form time, separator, lifetime, space, data. The time is 13 digits of
     * milliseconds at bytes 0 to 12, the separator byte sits at index 13, and a decimal lifetime
     * in seconds runs from byte 14 to the first space.
     */
    static public class ExpiringValue {

        public static String extractValue(String str) {
            return extractData(str);
        }

        public static boolean isExpired(String str) {
            return isExpiredText(str);
        }

        /**
         * Strips the header up to and including the first space; text without a valid header is
         * returned unchanged.
         */
        public static String extractData(String str) {
            if (str == null || !isValidHeader(str.getBytes())) {
                return str;
            }
            return str.substring(str.indexOf(' ') + 1);
        }

        /**
         * Copies bytes from..to into a new array of length to - from, leaving zeros where the
         * range runs past the end of original.
         */
        public static byte[] copyRange(byte[] original, int from, int to) {
            int newLength = to - from;
            if (newLength < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copy = new byte[newLength];
            System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
            return copy;
        }

        /**
         * Returns the time and lifetime fields as text, or null when the header is invalid.
         */
        public static String[] splitHeader(byte[] bArr) {
            if (isValidHeader(bArr)) {
                return new String[]{
                        new String(copyRange(bArr, 0, 13)),
                        new String(copyRange(bArr, 14, indexOfByte(bArr, ' ')))};
            }
            return null;
        }

        public static boolean isValidHeader(byte[] bArr) {
            // Needs more than 15 bytes, byte 13 equal to 45, a first space after index 14 so
            // the lifetime field is not empty, and numeric time and lifetime fields.
            return bArr != null && bArr.length > 15 && bArr[13] == 45 && indexOfByte(bArr, ' ') > 14
                    && isNumber(bArr, 0, 13) && isNumber(bArr, 14, indexOfByte(bArr, ' '));
        }

        /**
         * Long.parseLong accepts a leading sign, so a field such as "-5" also counts as a number.
         */
        private static boolean isNumber(byte[] bArr, int from, int to) {
            try {
                Long.parseLong(new String(copyRange(bArr, from, to)));
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }

        /**
         * @return failure index -1
         */
        public static int indexOfByte(byte[] bArr, char target) {
            for (int i = 0; i < bArr.length; i++) {
                if (bArr[i] == target) {
                    return i;
                }
            }
            return -1;
        }

        public static boolean isExpiredText(String text) {
            return isExpiredBytes(text.getBytes());
        }

        /**
         * Text without a valid header never expires.
         */
        public static boolean isExpiredBytes(byte[] bArr) {
            String[] headers = splitHeader(bArr);
            if (headers == null) {
                return false;
            }
            if (headers.length != 2) {
                return false;
            }
            String timeStr = headers[0];
            while (timeStr.startsWith("0")) {
                timeStr = timeStr.substring(1);
            }
            // Expired only when now is after time + lifetime × 1000; at exactly that millisecond
            // the value is still valid.
            return System.currentTimeMillis() > Long.parseLong(timeStr) + (1000 * Long.parseLong(headers[1]));
        }

    }
}
