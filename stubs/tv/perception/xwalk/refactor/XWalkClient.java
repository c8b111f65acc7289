// Stand-in for the web engine's UI client: the web view's chrome client (dialogs, console,
// progress) with the system defaults.
package tv.perception.xwalk.refactor;

import android.webkit.WebChromeClient;

public class XWalkClient extends WebChromeClient {

    public XWalkClient(XWalkView view) {
    }
}
