/*
 * Stand-in for MMKV (com.tencent:mmkv). The served AAR is a JNI wrapper around libmmkv.so, which
 * is built for Android only and cannot load on the JVM that runs the app under Robolectric.
 *
 * A key-value store with the members the app calls. MMKV.initialize(Context) must run first
 * (the Application does it); the default store then lives in <filesDir>/mmkv/mmkv.default as a
 * java.util.Properties file whose values carry their type ("b:true", "i:3", "l:5", "d:1.5",
 * "s:text"). Every change is written to disk before the call returns.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    private static File rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final Map<String, Object> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    /** Sets the store's folder to <filesDir>/mmkv and returns its path. */
    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        rootDir = dir;
        defaultInstance = null;
        return dir.getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, DEFAULT_ID));
        }
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, value);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public synchronized double decodeDouble(String key, double defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public synchronized String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** SharedPreferences-style read, same as decodeLong. */
    public long getLong(String key, long defaultValue) {
        return decodeLong(key, defaultValue);
    }

    /** SharedPreferences-style write, stored at once (no commit/apply needed). */
    public MMKV putLong(String key, long value) {
        put(key, value);
        return this;
    }

    /** SharedPreferences-style remove, stored at once. */
    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public synchronized void removeValueForKey(String key) {
        if (values.remove(key) != null) {
            save();
        }
    }

    private synchronized boolean put(String key, Object value) {
        values.put(key, value);
        return save();
    }

    private void load() {
        if (!file.isFile()) {
            return;
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + file, e);
            return;
        }
        for (String key : props.stringPropertyNames()) {
            Object value = parse(props.getProperty(key));
            if (value != null) {
                values.put(key, value);
            }
        }
    }

    private boolean save() {
        Properties props = new Properties();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            props.setProperty(entry.getKey(), format(entry.getValue()));
        }
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (OutputStream out = new FileOutputStream(tmp)) {
                props.store(out, null);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            return false;
        }
    }

    private static String format(Object value) {
        if (value instanceof Boolean) return "b:" + value;
        if (value instanceof Integer) return "i:" + value;
        if (value instanceof Long) return "l:" + value;
        if (value instanceof Double) return "d:" + value;
        return "s:" + value;
    }

    private static Object parse(String text) {
        if (text == null || text.length() < 2 || text.charAt(1) != ':') {
            return null;
        }
        String body = text.substring(2);
        try {
            switch (text.charAt(0)) {
                case 'b': return Boolean.parseBoolean(body);
                case 'i': return Integer.parseInt(body);
                case 'l': return Long.parseLong(body);
                case 'd': return Double.parseDouble(body);
                case 's': return body;
                default: return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
