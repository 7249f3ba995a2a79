/*
 * Stores string values as files in one cache directory, one file per key, and evicts the least
 * recently stamped files when a count or byte limit would be exceeded. Instances are kept in a
 * static map keyed by the directory's absolute path plus the process ID, so within a process
 * repeated calls for a directory reuse one ACache. ACache reads and writes the files, Utils parses
 * an optional expiry header at the start of a value, and ACacheManager keeps the running size, the
 * count and the per-file access times that drive eviction. A value read after its lifetime has
 * passed is deleted and reported as missing.
 */
package com.evmevik.util;

import android.content.Context;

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

public class ACache {
	/**
	 * Reusing an instance also reuses its manager, so all callers for one directory share the same
	 * counters and access times.
	 */
	public static final Map<String, ACache> instances = new HashMap();

	public final ACacheManager manager;

	public static String getPidSuffix() {
		int pid = android.os.Process.myPid();
		return "_" + pid;
	}

	/**
	 * Uses the subdirectory named ACache under the app's cache directory.
	 */
	public static ACache getInstance(Context context)
  {
		return getInstance(context, "ACache");
	}

	/**
	 * Limits the cache to 5000000 bytes with no practical limit on the number of files.
	 */
	public static ACache getInstance(Context context, String name) {
		return getInstance(new File(context.getCacheDir(), name), 5000000L, Integer.MAX_VALUE);
	}

	/**
	 * The lookup key is built from getAbsoluteFile() and the stored key from getAbsolutePath(),
	 * but both produce the same text, so a second call for the same directory finds the first
	 * instance.
	 */
	public static ACache getInstance(File cacheDir, long max_size, int max_count) {
		ACache manager = instances.get(cacheDir.getAbsoluteFile() + getPidSuffix());
		if (manager == null) {
			manager = new ACache(cacheDir, max_size, max_count);
			instances.put(cacheDir.getAbsolutePath() + getPidSuffix(), manager);
		}
		return manager;
	}

	/**
	 * Throws a RuntimeException when the directory neither exists nor can be created. Creating the
	 * manager then starts a background scan of the files already present.
	 */
	public ACache(File cacheDir, long max_size, int max_count) {
		if ((!cacheDir.exists()) && (!cacheDir.mkdirs())) {
			throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
		}
		this.manager = new ACacheManager(cacheDir, max_size, max_count);
	}

	public void clear() {
		this.manager.clearAll();
	}

	/**
	 * A null key yields an empty string, while a missing, expired or unreadable entry yields null.
	 * Reading refreshes the file's access time first, so a read counts as recent use for eviction.
	 * A value without a valid header never expires and is returned whole.
	 */
	public String getAsString(String key) {
		if (key == null) {
			return "";
		}
		File file = this.manager.touchFile(key);
		if (!file.exists()) {
			return null;
		}
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(file));
			StringBuilder readString = new StringBuilder();
			char[] chars = new char[1024];
			int count;
			// Reads raw characters, so line breaks in the value are kept.
			while ((count = in.read(chars)) != -1) {
				readString.append(chars, 0, count);
			}
			if (!Utils.isValueExpired(readString.toString()))
				return Utils.unwrapValue(readString.toString());
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		// An expired entry is deleted
		this.remove(key);
		return null;
	}

	/**
	 * A null key is ignored. Space is reserved in the finally block, so the file is counted at
	 * whatever length it has even if the write failed.
	 */
	public void put(String key, String value)
  {
		if (key == null) {
			return;
		}
		File file = this.manager.fileForKey(key);
		// An overwritten entry's old size, count and time are dropped before it is counted again.
		this.manager.deleteByKey(key);
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (out != null)
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			this.manager.reserveSpaceFor(file);
		}
	}

	public boolean remove(String key) {
		return this.manager.deleteByKey(key);
	}

	/**
	 * A header is thirteen digits of creation time in milliseconds, a hyphen, a lifetime in
	 * seconds and a space, all placed before the value.
	 */
	public static class Utils
  {
		public static boolean isValueExpired(String str)
    {
			return isStringExpired(str);
		}

		public static String unwrapValue(String str)
    {
			return stripHeader(str);
		}

		/**
		 * Returns the text after the first space only when the header checks pass. Otherwise the
		 * string is returned unchanged, so values written without a header pass through as they
		 * are.
		 */
		public static String stripHeader(String str) {
			if (str == null)
				return null;
			byte[] bytes = str.getBytes();
			if (hasValidHeader(bytes))
				return str.substring(str.indexOf(' ') + 1);
			return str;
		}
		/**
		 * When to lies beyond the array's end, the extra bytes are left as zero. A from greater
		 * than to throws IllegalArgumentException.
		 */
		public static byte[] copyOfRange(byte[] original, int from, int to) {
			int newLength = to - from;
			if (newLength < 0)
				throw new IllegalArgumentException(from + " > " + to);
			byte[] copy = new byte[newLength];
			System.arraycopy(original, from, copy, 0, Math.min(original.length - from, newLength));
			return copy;
		}

		/**
		 * Element 0 is the 13-byte creation time and element 1 is the lifetime digits between the
		 * hyphen and the first space. Returns null when the header is invalid.
		 */
		public static String[] splitHeader(byte[] strBytes) {
			if (!hasValidHeader(strBytes))
				return null;
			String[] arrayOfString = new String[2];
			arrayOfString[0] = new String(copyOfRange(strBytes, 0, 13));
			arrayOfString[1] = new String(copyOfRange(strBytes, 14, indexOfByte(strBytes, ' ')));
			return arrayOfString;
		}

		public static boolean hasValidHeader(byte[] strBytes)
    {
			// Needs more than 15 bytes, byte 13 equal to 45, a first space after index 14, which
			// keeps the lifetime field non-empty, and numeric time and lifetime fields.
			return (strBytes != null) && (strBytes.length > 15) && (strBytes[13] == 45) && (indexOfByte(strBytes, ' ') > 14)
					&& isNumber(strBytes, 0, 13) && isNumber(strBytes, 14, indexOfByte(strBytes, ' '));
		}

		/**
		 * Returns true when the bytes from index from up to index to parse as a long.
		 */
		private static boolean isNumber(byte[] strBytes, int from, int to) {
			try {
				Long.parseLong(new String(copyOfRange(strBytes, from, to)));
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		/**
		 * Compares each byte with the character's value and returns the index of the first match,
		 * or -1 when there is none.
		 */
		public static int indexOfByte(byte[] arrayOfByte, char desired) {
			for (int i = 0; i < arrayOfByte.length; i++) {
				if (arrayOfByte[i] == desired) {
					return i;
        }
			}
			return -1;
		}

		public static boolean isStringExpired(String str) {
			return isBytesExpired(str.getBytes());
		}

		/**
		 * A value expires at its creation time plus the lifetime in seconds times 1000, compared
		 * with the clock. For example, the header 0000000001000-60 gives 1000 + 60000 = 61000 ms,
		 * so the value is expired once the clock passes 61000. A value without a valid header
		 * never expires.
		 */
		public static boolean isBytesExpired(byte[] strBytes) {
			String[] split = splitHeader(strBytes);
			if (split == null)
				return false;
			if (split.length < 2) {
				return false;
			}

			String creationTimeString = split[0];
			while (creationTimeString.startsWith("0"))
				creationTimeString = creationTimeString.substring(1);
			long creationTime = Long.parseLong(creationTimeString);
			long expiresIn = Long.parseLong(split[1]) * 1000L;
			if (System.currentTimeMillis() > creationTime + expiresIn)
				return true;
			return false;
		}
	}

	/**
	 * Keeps currentSize and currentCount in atomics and the last access time of each known file in
	 * fileTimes. Eviction chooses only from fileTimes, so a file not in that map is never picked.
	 */
	public static class ACacheManager {
    public final AtomicLong currentSize;
    public final AtomicInteger currentCount;
    public final long maxSize;
    public final int maxCount;
    public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap());

    public File cacheDir;

    private ACacheManager(File dir, long maxSize, int maxCount) {
      this.cacheDir = dir;
      this.maxSize = maxSize;
      this.maxCount = maxCount;
      this.currentSize = new AtomicLong();
      this.currentCount = new AtomicInteger();
      startLoadingFiles();
    }

    public final void startLoadingFiles() {
      new Thread(this::loadExistingFiles).start();
    }

    /**
     * Runs on the thread from startLoadingFiles, so the size and count read as 0 until the scan
     * finishes. Each file's last-modified time becomes its starting access time.
     */
    private void loadExistingFiles() {
      File[] files = cacheDir.listFiles();
      if (files != null) {
        int totalSize = 0;
        int fileCount = 0;
        for (File file : files) {
          totalSize += fileSize(file);
          fileCount++;
          fileTimes.put(file, file.lastModified());
        }
        currentSize.set(totalSize);
        currentCount.set(fileCount);
      }
    }

    public final long fileSize(File file) {
      return file.length();
    }

    public final void clearAll() {
      fileTimes.clear();
      currentSize.set(0L);
      File[] files = cacheDir.listFiles();
      if (files != null) {
        for (File f : files) {
          f.delete();
        }
      }
    }

    public final File touchFile(String key) {
      File file = fileForKey(key);
      // Only a file that exists is stamped and indexed, so a missing key leaves no entry.
      if (file.exists()) {
        long currentTime = System.currentTimeMillis();
        file.setLastModified(currentTime);
        fileTimes.put(file, currentTime);
      }
      return file;
    }

    /**
     * The file name is the key's String hashCode in decimal, so keys with equal hash codes share
     * one file.
     */
    public final File fileForKey(String key) {
      return new File(cacheDir, key.hashCode() + "");
    }

    /**
     * First evicts the oldest files until one more file fits under maxCount. Then it evicts while
     * the total plus this file's length exceeds maxSize and the index is not empty. For example,
     * with maxSize 5000000, a total of 4900000 and a 200000-byte file, entries are evicted until
     * the total is at most 4800000. put removes the key from the index beforehand, so the new file
     * cannot evict itself.
     */
    public final void reserveSpaceFor(File file) {
      int currentFileCount;
      // evictOldest returns 0 on an empty index, yet the count still drops by one on each pass, so
      // this loop always ends.
      while ((currentFileCount = currentCount.get()) + 1 > maxCount) {
        long removedSize = evictOldest();
        currentSize.addAndGet(-removedSize);
        currentCount.addAndGet(-1);
      }
      currentCount.addAndGet(1);
      long neededSize = fileSize(file);
      long currentTotalSize;
      while ((currentTotalSize = currentSize.get()) + neededSize > maxSize && !fileTimes.isEmpty()) {
        long removedSize = evictOldest();
        currentSize.addAndGet(-removedSize);
      }
      currentSize.addAndGet(neededSize);
      long currentTime = System.currentTimeMillis();
      file.setLastModified(currentTime);
      fileTimes.put(file, currentTime);
    }

    /**
     * Returns whether a file was deleted, or false when no file existed for the key.
     */
    public final boolean deleteByKey(String key) {
      File file = fileForKey(key);
      // A removed entry's size, count and time are dropped with its file.
      if (fileTimes.remove(file) != null && file.exists()) {
        currentSize.addAndGet(-fileSize(file));
        currentCount.addAndGet(-1);
      }
      return file.delete();
    }

    /**
     * Scans every entry while holding the map's own lock, which a synchronized map needs for
     * iteration, and picks the smallest time. On a tie, the first entry met wins. Returns the file
     * size read before deletion, or 0 when the index is empty.
     */
    public final long evictOldest() {
      if (fileTimes.isEmpty()) {
        return 0L;
      }
      File oldestFile = null;
      Long oldestTime = null;
      Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
      synchronized (fileTimes) {
        for (Map.Entry<File, Long> entry : entries) {
          if (oldestFile == null) {
            oldestFile = entry.getKey();
            oldestTime = entry.getValue();
          } else {
            Long storedTime = entry.getValue();
            if (storedTime < oldestTime) {
              oldestTime = storedTime;
              oldestFile = entry.getKey();
            }
          }
        }
      }
      if (oldestFile != null) {
        long fileSize = fileSize(oldestFile);
        // The entry is dropped once the file is gone, deleted here or before.
        if (oldestFile.delete() || !oldestFile.exists()) {
          fileTimes.remove(oldestFile);
        }
        return fileSize;
      }
      return 0;
    }
  }
}
