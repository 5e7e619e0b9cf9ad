/*
 * Keeps one store per name in a static map, each with its own folder under the app's files
 * directory and one file per key holding the Java-serialised value. Reads go to the in-memory map
 * first and fall back to the file once, then cache what they read. Writes update memory, then the
 * file. All instance methods lock the store and open locks the class, so a store can be shared
 * between threads.
 */
package com.zalrerex.cloudlivepublish.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A named store of serialisable objects kept in memory and written to files/cachestore/<name>/, so
 * they survive a restart. Each name has one store per process.
 */
public final class CacheStore {
    /**
     * Registry by name. A name's folder is fixed by its first open, and the context of later calls
     * is not used.
     */
    private static final Map<String, CacheStore> stores = new HashMap<>();

    private final File dir;
    private final Map<String, Object> memory = new HashMap<>();

    private CacheStore(File dir) {
        this.dir = dir;
    }

    /** The SDK's default store. */
    public static CacheStore getInstance(Context context) {
        return open(context, "cloudlive");
    }

    public static synchronized CacheStore open(Context context, String name) {
        CacheStore store = stores.get(name);
        if (store == null) {
            File dir = new File(new File(context.getApplicationContext().getFilesDir(), "cachestore"), name);
            dir.mkdirs();
            store = new CacheStore(dir);
            stores.put(name, store);
        }
        return store;
    }

    /**
     * Keeps the value under key and writes it to its file; a null value removes the key.
     */
    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        // Memory is updated first and holds the very object given. It stays readable in this
        // process even when the file write fails. Changes made to the object afterwards show
        // through get, but reach the file only with another put.
        memory.put(key, value);
        // The key is the file name inside the store's folder, and an existing file for that key is
        // overwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value kept under key, read from its file the first time; null when there is none or the
     * file can't be read.
     */
    public synchronized Object get(String key) {
        // A key that was read or put once is answered from memory without touching its file again.
        if (memory.containsKey(key)) {
            return memory.get(key);
        }
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            Object value = in.readObject();
            memory.put(key, value);
            return value;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        memory.remove(key);
        new File(dir, key).delete();
    }
}
