package app.support;

import android.util.Log;

/**
 * The app's log: every line goes to logcat under one tag while logging is enabled.
 */
public final class Logger {
    private static final String TAG = "Waterloo";
    private static volatile boolean enabled = true;

    private Logger() {
    }

    /**
     * Turns logging back on.
     */
    public static void init() {
        enabled = true;
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static void log(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
