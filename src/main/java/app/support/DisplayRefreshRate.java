package app.support;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Display refresh rate of the app's window.
 */
public final class DisplayRefreshRate {

    private DisplayRefreshRate() {
    }

    /**
     * Drops the window's preferred display mode, so the display runs at its default rate.
     */
    public static void setDefaultRefreshRate(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if (params.preferredDisplayModeId != 0) {
                params.preferredDisplayModeId = 0;
                activity.getWindow().setAttributes(params);
            }
        }
    }
}
