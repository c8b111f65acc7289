/*
 * Drives WaterlooActivity and checks the commands it sends to the page, the views it shows and the
 * jobs it schedules. Commands are read as the web view's last loaded URL, so each assertion sees
 * only the newest one. openPage gives the engine a WebView package and finds the page inside the
 * XWalkView; reportValidatedNetwork plays the system's network callbacks, and tests that aim the
 * static reachability host and port at a local socket rely on resetReachability to set them back.
 */
package tv.perception.android.waterloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.tulix.viewsatandroidtv.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.Permission;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWebView;

import tv.perception.android.channels.service.AddWatchNextService;
import tv.perception.android.network.NetworkMonitor;
import tv.perception.android.view.FOFrameLayout;
import tv.perception.android.waterloo.interfaces.WaterlooInfo;
import tv.perception.xwalk.refactor.XWalkView;

@RunWith(RobolectricTestRunner.class)
public class WaterlooActivityTest {
    /**
     * The page itself; the first load adds "?wait=true", and a load after a validated network
     * comes without it.
     */
    static final String INDEX = "file:///android_asset/index.html";
    /**
     * Sent on HDMI unplug and on stop; RESTORE follows on plug-in and on restart.
     */
    static final String SUSPEND = "javascript: stbInterface.power.suspend();";
    static final String RESTORE = "javascript: stbInterface.power.restore(true);";

    private ActivityController<WaterlooActivity> controller;
    private WaterlooActivity activity;
    private WebView webView;

    /** Opens the screen and lets the web engine start; returns the page's web view. */
    public static WebView openPage(ActivityController<WaterlooActivity> controller) {
        // Must be set before setup, or the web view cannot start and the generic error shows
        // instead.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        controller.setup();
        ShadowLooper.idleMainLooper();
        ViewGroup root = controller.get().findViewById(R.id.rootView);
        // Only direct children of rootView are searched.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof XWalkView) {
                return (WebView) ((XWalkView) root.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no web view");
    }

    /** Runs the call with System.exit blocked; fails unless the call exits. */
    public static void assertExits(Runnable call) {
        SecurityManager previous = System.getSecurityManager();
        // checkExit throws, so System.exit turns into a SecurityException caught below instead of
        // ending the JVM; checkPermission allows everything else, and the previous manager comes
        // back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            call.run();
            // fail throws AssertionError, not SecurityException, so a call that returns normally
            // still fails the test.
            fail("did not exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(WaterlooActivity.class, intent);
        webView = openPage(controller);
        activity = controller.get();
    }

    private String lastCommand() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The page's key stroke command (symbolic key names as the platform spells them). */
    private static String key(int keyCode) {
        // keyCodeToString gives the platform name, so key(KEYCODE_MENU) is "javascript:
        // stbInterface.keyStrokes.action('KEYCODE_MENU');".
        return "javascript: stbInterface.keyStrokes.action('" + KeyEvent.keyCodeToString(keyCode) + "');";
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /** Pending jobs of the watch-next service. */
    public static long watchNextJobs() {
        Context context = RuntimeEnvironment.getApplication();
        // Counts pending jobs by service class, whatever their job id.
        return context.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .filter(job -> job.getService().getClassName().equals(AddWatchNextService.class.getName())).count();
    }

    /** Tells each registered network callback that the system sees a validated internet network. */
    private static void reportValidatedNetwork(ConnectivityManager cm, Network network) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Iterates over a copy, so callbacks that register or unregister while handling the change
        // do not break the loop.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, caps);
        }
    }

    @After
    public void resetReachability() {
        // The fields are static and outlive each test, so they are set back after tests that point
        // them at a local socket.
        NetworkMonitor.reachabilityHost = "reachability.example";
        NetworkMonitor.reachabilityPort = 443;
    }

    @Test
    public void opensWithBridgesWaitsOfflineThenShowsConnectionError() {
        open(new Intent());
        // The player container has been filled and the four JavaScript bridges are in place by the
        // end of setup.
        assertTrue(((ViewGroup) view(R.id.container_player)).getChildCount() > 0);
        ShadowWebView page = shadowOf(webView);
        for (String name : new String[]{"Android", "AndroidInfo", "AndroidView", "AndroidStorage"}) {
            assertNotNull(name, page.getJavascriptInterface(name));
        }
        // With no network reported, the page is loaded in its waiting form.
        assertEquals(INDEX + "?wait=true", lastCommand());

        page.getWebViewClient().onPageFinished(webView, lastCommand());
        // The loading overlay goes away once the page finishes.
        assertEquals(View.GONE, view(R.id.loading_overlay).getVisibility());

        // Thirty seconds of looper time with no network report end in the connection error and a
        // blank page.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, view(R.id.error).getVisibility());
        assertEquals(activity.getString(R.string.ConnectionErrorMessage),
                ((TextView) view(R.id.error_text1)).getText().toString());
        assertEquals("about:blank", lastCommand());
    }

    @Test
    public void failedWebViewStartShowsGenericErrorAndResumeRetries() {
        // No WebView package: the web view cannot start.
        controller = Robolectric.buildActivity(WaterlooActivity.class).setup();
        ShadowLooper.idleMainLooper();
        activity = controller.get();
        assertEquals(View.GONE, view(R.id.loading_overlay).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.error).getVisibility());
        assertEquals(activity.getString(R.string.Oops), ((TextView) view(R.id.error_title)).getText().toString());

        // Supplying the package and cycling pause and resume retries the start; the error turns
        // INVISIBLE rather than GONE.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, view(R.id.error).getVisibility());
    }

    @Test
    public void reconnectReloadsAndHidesErrorAndPageHearsOfChanges() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            NetworkMonitor.reachabilityHost = "127.0.0.1";
            NetworkMonitor.reachabilityPort = server.getLocalPort();
            open(new Intent());
            // An open host alone is not enough: until a callback reports a validated network, the
            // error still shows after 30 s.
            ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, view(R.id.error).getVisibility());

            ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
            Network network = ShadowNetwork.newInstance(1);
            reportValidatedNetwork(cm, network);
            ShadowLooper.idleMainLooper();
            // A validated network reloads the page without "?wait=true" and hides the error.
            assertEquals(INDEX, lastCommand());
            assertEquals(View.INVISIBLE, view(R.id.error).getVisibility());

            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                // Losing the network sends the page a status-changed command.
                callback.onLost(network);
            }
            ShadowLooper.idleMainLooper();
            assertEquals("javascript: stbInterface.network.networkStatusChanged();", lastCommand());
        }
    }

    @Test
    public void callbackReRegistrationPendingAtStopWaitsForTheNextStart() throws Exception {
        // The socket closes when the block ends, so a probe to its port is expected to be refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            NetworkMonitor.reachabilityHost = "127.0.0.1";
            NetworkMonitor.reachabilityPort = closed.getLocalPort();
        }
        open(new Intent());
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        // The system reports a validated network, but the host is unreachable.
        reportValidatedNetwork(cm, ShadowNetwork.newInstance(1));

        controller.pause().stop();
        // A second of looper time passes while stopped without any callback being registered, and
        // restart registers exactly one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, shadowOf(cm).getNetworkCallbacks().size());
        controller.restart().resume();
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
    }

    @Test
    public void deepLinksWaitForPageThenStartPlaybackOrSendKey() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("kenton://tv.perception.android/playvideo/VOD/42/1000")));
        assertEquals(INDEX + "?wait=true", lastCommand());

        ((WaterlooInfo) shadowOf(webView).getJavascriptInterface("AndroidInfo")).setWaterlooLoaded(true);
        // Once the page reports loaded, the waiting VOD link becomes a playback command with id 42
        // and position 1000.
        assertEquals("javascript: stbInterface.mediaControl.startPlaybackOfVODContent(42, 1000, false);", lastCommand());

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("tvapp://guide")));
        assertEquals(key(KeyEvent.KEYCODE_GUIDE), lastCommand());

        // An EPG link arriving while paused is played after resume, as channel 7 of type 'TV' at
        // 5000.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("kenton://tv.perception.android/playvideo/EPG/7/5000"))).resume();
        assertEquals("javascript: stbInterface.mediaControl.startPlaybackOfChannel('TV', 7, 5000, false);", lastCommand());
    }

    @Test
    public void remoteKeysGoToPageAndBackOnErrorExits() {
        open(new Intent());
        FOFrameLayout root = (FOFrameLayout) view(R.id.rootView);

        // Keys reach the page at the pre-IME stage of the root FOFrameLayout.
        root.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        assertEquals(key(KeyEvent.KEYCODE_MENU), lastCommand());
        // The activity also reports MENU as handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        root.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK));
        assertEquals(key(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK), lastCommand());

        // BACK travels on as DEL, so it does not close the screen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Once the generic error shows, BACK ends the process through System.exit.
        activity.showGenericError();
        assertExits(() -> activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void hdmiPlugAndLifecycleSuspendAndRestorePageAndWatchNextJob() {
        open(new Intent());
        // HDMI-CEC is reported as present before the plug broadcasts are sent.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_HDMI_CEC, true);

        activity.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0));
        // An unplug (state 0) suspends the page only after up to 5 s of looper time, while a plug
        // (state 1) restores it at once.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(SUSPEND, lastCommand());
        activity.sendBroadcast(new Intent(AudioManager.ACTION_HDMI_AUDIO_PLUG).putExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1));
        ShadowLooper.idleMainLooper();
        assertEquals(RESTORE, lastCommand());

        controller.pause();
        // Pausing schedules the watch-next job; stopping suspends the page.
        assertTrue(watchNextJobs() > 0);
        controller.stop();
        assertEquals(SUSPEND, lastCommand());
        controller.restart().resume();
        assertEquals(RESTORE, lastCommand());
        // Restarting restores the page and leaves no watch-next job pending.
        assertEquals(0, watchNextJobs());
    }
}
