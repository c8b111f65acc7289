// Stand-in for the web engine's global preferences. Only "remote-debugging" has a WebView-wide
// counterpart; the others are per-view settings here (XWalkSettings) or have none.
package tv.perception.xwalk.refactor;

import android.webkit.WebView;

import app.support.Logger;

public class XWalkPreferences {

    private XWalkPreferences() {
    }

    public static void setValue(String key, boolean value) {
        Logger.log("[XWALK] preference " + key + "=" + value);
        if ("remote-debugging".equals(key)) {
            WebView.setWebContentsDebuggingEnabled(value);
        }
    }
}
