// Stand-in for the web engine's view: a frame holding an android.webkit.WebView that it hands
// every call on to. (A frame, not a WebView subclass: getSettings() returns XWalkSettings.)
package tv.perception.xwalk.refactor;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {
    private final WebView webView;
    private final XWalkSettings settings;
    private XWalkResourceClient resourceClient;

    public XWalkView(Context context) {
        super(context);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        settings = new XWalkSettings(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (resourceClient != null) {
                    resourceClient.onLoadFinished(XWalkView.this, url);
                }
            }
        });
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void setXWalkClient(XWalkClient client) {
        webView.setWebChromeClient(client);
    }

    public void setResourceClient(XWalkResourceClient client) {
        resourceClient = client;
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getUrl() {
        return webView.getUrl();
    }

    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        webView.setBackgroundColor(color);
    }

    /** The page is drawn by the web view itself, so this shows or hides it. */
    public void setSurfaceViewVisibility(int visibility) {
        webView.setVisibility(visibility);
    }

    public void pauseTimers() {
        webView.pauseTimers();
    }

    public void resumeTimers() {
        webView.resumeTimers();
    }

    public void onHide() {
        webView.onPause();
    }

    public void onShow() {
        webView.onResume();
    }

    /** The page takes no intents: the activity handles its links itself. */
    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
        webView.destroy();
    }
}
