// Stand-in for the web engine's application status tracker: the web view here needs no
// application-wide set-up, so initialising only records it in the log.
package org.chromium.base;

import android.app.Application;

import app.support.Logger;

public class ApplicationStatus {

    private ApplicationStatus() {
    }

    public static void initialize(Application app) {
        Logger.log("[XWALK] ApplicationStatus.initialize(): " + app.getPackageName());
    }
}
