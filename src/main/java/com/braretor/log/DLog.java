/*
 * Logs through android.util.Log at the verbose, debug, error, info and warning levels, but only
 * when both tag and message are non-null; otherwise the call silently does nothing. Each level has
 * a two-argument form and a form that also passes a Throwable.
 */
package com.braretor.log;

import android.util.Log;

public class DLog {
    public static void v(String tag, String msg) {
        if (isNotNull(tag) && isNotNull(msg)) Log.v(tag, msg);
    }

    /**
     * Only tag and msg are checked here; tr is passed on to Log as given, including when it is
     * null.
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (isNotNull(tag) && isNotNull(msg))  Log.v(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if (isNotNull(tag) && isNotNull(msg)) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isNotNull(tag) && isNotNull(msg)) Log.d(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (isNotNull(tag) && isNotNull(msg)) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isNotNull(tag) && isNotNull(msg)) Log.e(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (isNotNull(tag) && isNotNull(msg)) Log.i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isNotNull(tag) && isNotNull(msg)) Log.i(tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        if (isNotNull(tag) && isNotNull(msg)) Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isNotNull(tag) && isNotNull(msg)) Log.w(tag, msg, tr);
    }

    /**
     * Shared guard for every method above; an empty string counts as non-null, so it is still
     * logged.
     */
    private static boolean isNotNull (String value) {
        return value != null;
    }
}
