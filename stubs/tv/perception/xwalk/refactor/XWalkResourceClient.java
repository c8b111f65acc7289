// Stand-in for the web engine's resource client: XWalkView tells it when a page has finished
// loading.
package tv.perception.xwalk.refactor;

public class XWalkResourceClient {

    public void onLoadFinished(XWalkView view, String url) {
    }
}
