/*
 * Wraps android.util.Log so that messages are written only when AppConfig.DEBUG is true. Null
 * messages and null throwables are dropped rather than passed on.
 */
package io.calranex.base.utils;

import android.util.Log;

import io.calranex.base.AppConfig;

public class LogUtil {

    public static void d(String tag, String message) {
        if (AppConfig.DEBUG && message != null) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (AppConfig.DEBUG && message != null) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (AppConfig.DEBUG && message != null) {
            Log.e(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (AppConfig.DEBUG && message != null) {
            Log.w(tag, message);
        }
    }

    /**
     * Prints to standard error, and only in debug builds.
     */
    public static void printStackTrace(Throwable throwable) {
        if (AppConfig.DEBUG && throwable != null) {
            throwable.printStackTrace();
        }
    }
}
