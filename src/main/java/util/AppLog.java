package util;

import app.support.Logger;

/**
 * Player-side logging, through the app's Logger.
 */
public class AppLog {
    public static void log(String message) {
        Logger.log(message);
    }
}
