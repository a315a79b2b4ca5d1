/*
 * get makes the cache folder and returns a cache over it. put writes a key's object with Java
 * serialization, replacing any earlier file, and getAsObject reads it back. Both log and swallow
 * failures, so a caller only ever sees a missing value as null.
 */
package com.veltera.baseim.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small cache of serializable objects, one file a key in the app's cache folder.
 */
public class MsgCache {
    private static final String TAG = "MsgCache";
    private final File dir;

    private MsgCache(File dir) {
        this.dir = dir;
    }

    public static MsgCache get(Context context) {
        File dir = new File(context.getCacheDir(), "MsgCache");
        // The result is ignored: the folder may already exist, and a failed mkdirs later shows up
        // as a logged put failure.
        dir.mkdirs();
        return new MsgCache(dir);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtil.d(TAG, "put: " + key + " " + e);
        }
    }

    /**
     * The object cached under key, or null when there is none or it cannot be read.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.d(TAG, "getAsObject: " + key + " " + e);
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's hash code, so any key maps to a valid name; a null key throws
        // here.
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
