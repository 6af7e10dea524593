package com.king.logx;

import android.util.Log;

/**
 * STAND-IN, not the product. The logger that the served camera-scan and zxing-lite libraries call
 * (LogX 1.0.0, not served): the members they call, written to android.util.Log.
 */
public final class LogX {
    private static final String TAG = "LogX";

    private LogX() {
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String msg, Object... args) {
        Log.e(TAG, args.length == 0 ? msg : String.format(msg, args), t);
    }
}
