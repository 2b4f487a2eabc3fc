/*
 * Thin wrappers over android.util.Log; printException logs at error level with the exception's
 * text and stack trace.
 */
package base.log;

import android.util.Log;

public class YLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void printException(String tag, Throwable e) {
        Log.e(tag, e.toString(), e);
    }
}
