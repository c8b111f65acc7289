/*
 * Runs one start of WaterlooActivity and prints what happens rather than asserting it. ApiServer's
 * address goes to ContentService and to NetworkMonitor's reachability probe, the TvProvider is
 * registered, and the screen opens on a VOD deep link. A validated network is then reported to
 * every registered callback and the main looper runs while each new page URL is printed; the page
 * is then reported finished and loaded, the looper runs again, and the visible view tree is
 * printed.
 */
package tv.perception.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.tv.TvContract;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.URI;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import app.content.ContentService;
import standin.ApiServer;
import standin.TvProvider;
import tv.perception.android.network.NetworkMonitor;
import tv.perception.android.waterloo.WaterlooActivity;
import tv.perception.android.waterloo.interfaces.WaterlooInfo;
import tv.perception.xwalk.refactor.XWalkView;

/**
 * The app's start on its host, Robolectric: the host's part only. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Last URL printed; kept across both runMainLooper calls so the second run prints only
     * commands sent after the first.
     */
    private String lastUrl;

    @Test
    public void start() throws Exception {
        ApiServer.start();
        URI api = URI.create(ApiServer.getBaseUrl());
        System.setProperty(ContentService.BASE_URL_PROPERTY, api.toString());
        // The reachability probe is aimed at ApiServer's open port, as WaterlooActivityTest aims
        // it at an open local socket when it expects the page to load.
        NetworkMonitor.reachabilityHost = api.getHost();
        NetworkMonitor.reachabilityPort = api.getPort();
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        // Without a WebView package the web view cannot start and the screen shows the generic
        // error, as WaterlooActivityTest checks.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());

        // WaterlooActivityTest expects this link, once the page reports loaded, to become
        // startPlaybackOfVODContent(42, 1000, false).
        Uri link = Uri.parse("kenton://tv.perception.android/playvideo/VOD/42/1000");
        System.out.println("API server stand-in: " + api);
        System.out.println("Starting WaterlooActivity with " + link);
        WaterlooActivity activity = Robolectric.buildActivity(WaterlooActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        ShadowLooper.idleMainLooper();

        // The host's network comes up: the app probes the reachability setting and loads its page.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The callbacks are copied first, so one that registers or unregisters while handling the
        // change cannot break the loop with a ConcurrentModificationException.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(ShadowNetwork.newInstance(1), capabilities);
        }
        WebView page = findPage(activity.getWindow().getDecorView());
        ShadowWebView shadowPage = shadowOf(page);
        System.out.println("Page and JavaScript commands sent to it, in order:");
        runMainLooper(shadowPage);

        // The page has loaded and reports itself ready through its AndroidInfo bridge.
        shadowPage.getWebViewClient().onPageFinished(page, shadowPage.getLastLoadedUrl());
        ((WaterlooInfo) shadowPage.getJavascriptInterface("AndroidInfo")).setWaterlooLoaded(true);
        runMainLooper(shadowPage);

        System.out.println("Views on screen:");
        printViews(activity.findViewById(com.tulix.viewsatandroidtv.R.id.rootView), "  ");
        ApiServer.stop();
    }

    /** Runs the main looper task by task, printing each new URL the page is given. */
    private void runMainLooper(ShadowWebView page) {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        while (true) {
            // Checked before the idle test, so a URL set by the last task run is still printed
            // before returning.
            if (page.getLastLoadedUrl() != null && !page.getLastLoadedUrl().equals(lastUrl)) {
                lastUrl = page.getLastLoadedUrl();
                System.out.println("  " + lastUrl);
            }
            if (mainLooper.isIdle()) {
                return;
            }
            // One task at a time, so every intermediate URL is seen, not only the one left after a
            // full idle.
            mainLooper.runOneTask();
        }
    }

    private static WebView findPage(View view) {
        // Depth-first; the page is the first child of the first XWalkView found, and null comes
        // back if the tree has none.
        if (view instanceof XWalkView) {
            return (WebView) ((XWalkView) view).getChildAt(0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findPage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void printViews(View view, String indent) {
        // Views that are not VISIBLE are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print just their class name, e.g. "FrameLayout"; others add " #" and
        // the resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
