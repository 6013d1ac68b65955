package engine.app.utils;

import android.util.Log;

/** Debug log. */
public class DebugLogger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debugLog(String tag, String message) {
        Log.d(tag, message);
    }
}
