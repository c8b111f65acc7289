// Stand-in for the Firebase crash-reporting client: a recorded error goes to the app's log.
package com.google.firebase.crashlytics;

import app.support.Logger;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Logs the error (non-fatal) while collection is enabled.
     */
    public void recordException(Throwable error) {
        if (collectionEnabled) {
            Logger.log("[CRASH] non-fatal: " + error);
            Logger.logException(error);
        }
    }
}
