/*
 * Resource client for the XWalk web view that forwards each finished page load, with its URL, to
 * the hosting screen's onPageLoadFinished; it handles no other resource events.
 */
package ui;

import tv.perception.xwalk.refactor.XWalkResourceClient;
import tv.perception.xwalk.refactor.XWalkView;

/**
 * Tells the screen when a page has finished loading.
 */
public class WaterlooResourceClient extends XWalkResourceClient {
    private final WaterlooCallbacks callbacks;

    public WaterlooResourceClient(WaterlooCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onLoadFinished(XWalkView view, String url) {
        callbacks.onPageLoadFinished(url);
    }
}
