// Stand-in for MMKV (com.tencent:mmkv): the served AAR's Java side loads its native library, which
// doesn't run on the JVM (Robolectric). Only the members this project calls: values are kept per
// mmkv id in memory and written to a file under the root dir given to initialize (Java serialization).
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final File file;
    private final HashMap<String, Serializable> values = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    @SuppressWarnings("unchecked")
    private MMKV(File file) {
        this.file = file;
        if (file != null && file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                values.putAll((HashMap<String, Serializable>) in.readObject());
            } catch (Exception ignored) {
                // an unreadable file starts the store empty
            }
        }
    }

    public static String initialize(Context context) {
        return initialize(context, context.getFilesDir().getAbsolutePath() + "/mmkv");
    }

    public static synchronized String initialize(Context context, String root) {
        new File(root).mkdirs();
        rootDir = root;
        return root;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID("mmkv.default", mode, cryptKey, null);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE, null, null);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID, mode, null, null);
    }

    /** Before initialize (and with no rootPath) the store lives in memory only. */
    public static synchronized MMKV mmkvWithID(String mmapID, int mode, String cryptKey, String rootPath) {
        // The real MMKV throws IllegalStateException when initialize has not been called; this
        // stub returns a store kept only in memory instead.
        String root = rootPath != null ? rootPath : rootDir;
        File file = root == null ? null : new File(root, mmapID);
        String key = (file == null ? "" : file.getAbsolutePath()) + "|" + mmapID;
        MMKV kv = instances.get(key);
        if (kv == null) {
            // mode and cryptKey are ignored here: values are stored unencrypted, unlike MMKV with
            // a crypt key, and MULTI_PROCESS_MODE gives no sharing between processes.
            kv = new MMKV(file);
            instances.put(key, kv);
        }
        return kv;
    }

    private synchronized boolean put(String key, Serializable value) {
        if (value == null) values.remove(key); else values.put(key, value);
        return save();
    }

    private synchronized boolean save() {
        if (file == null) return true;
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T defaultValue) {
        Object v = values.get(key);
        return type.isInstance(v) ? (T) v : defaultValue;
    }

    public boolean encode(String key, boolean value) { return put(key, value); }
    public boolean encode(String key, int value) { return put(key, value); }
    public boolean encode(String key, long value) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, String value) { return put(key, value); }
    public boolean encode(String key, byte[] value) { return put(key, value); }

    public boolean decodeBool(String key, boolean defaultValue) { return get(key, Boolean.class, defaultValue); }
    public int decodeInt(String key, int defaultValue) { return get(key, Integer.class, defaultValue); }
    public long decodeLong(String key, long defaultValue) { return get(key, Long.class, defaultValue); }
    public String decodeString(String key, String defaultValue) { return get(key, String.class, defaultValue); }

    public String getString(String key, String defValue) { return decodeString(key, defValue); }
    public int getInt(String key, int defValue) { return decodeInt(key, defValue); }
    public long getLong(String key, long defValue) { return decodeLong(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return decodeBool(key, defValue); }

    public MMKV putString(String key, String value) { put(key, value); return this; }
    public MMKV putInt(String key, int value) { put(key, value); return this; }
    public MMKV putLong(String key, long value) { put(key, value); return this; }
    public MMKV putFloat(String key, float value) { put(key, value); return this; }
    public MMKV putBoolean(String key, boolean value) { put(key, value); return this; }

    /** Writes are saved as they are made; apply has nothing left to do. */
    public void apply() {
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public MMKV remove(String key) {
        put(key, null);
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    public void lock() {
        // A ReentrantLock excludes only threads of this JVM, while MMKV's lock holds the store
        // across processes.
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }
}
