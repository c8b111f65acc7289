// Stand-in for the web engine's settings: each one is handed on to the WebView's WebSettings
// (third-party cookies to the CookieManager).
package tv.perception.xwalk.refactor;

import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class XWalkSettings {
    private final WebView webView;
    private final WebSettings settings;

    XWalkSettings(WebView webView) {
        this.webView = webView;
        this.settings = webView.getSettings();
    }

    /** WebView has no application cache any more: the HTTP cache stands in for it. */
    public void setAppCacheEnabled(boolean enabled) {
        // Turning this off sets LOAD_NO_CACHE, which also stops ordinary HTTP caching, not just an
        // application cache as the engine's own setting would.
        settings.setCacheMode(enabled ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean allow) {
        settings.setJavaScriptCanOpenWindowsAutomatically(allow);
    }

    public void setLoadsImagesAutomatically(boolean load) {
        settings.setLoadsImagesAutomatically(load);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setAcceptThirdPartyCookies(boolean accept) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }
}
