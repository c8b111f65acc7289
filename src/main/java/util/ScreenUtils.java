/*
 * Reads the default display's size in pixels from the window manager, either the full physical
 * size or the size left for the app.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * @param real true for the full display size, false for the size without system decorations
     */
    public static int getHeight(Context context, boolean real) {
        return getMetrics(context, real).heightPixels;
    }

    public static int getWidth(Context context, boolean real) {
        return getMetrics(context, real).widthPixels;
    }

    private static DisplayMetrics getMetrics(Context context, boolean real) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics includes the system bars and getMetrics leaves them out. On a
        // 1080-pixel-high panel with a 48-pixel bar, the real height is 1080 and the other can be
        // 1032.
        if (real) {
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }
}
