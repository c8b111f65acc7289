/*
 * Tests the JavaScript bridges that WaterlooActivity puts on its WebView. bridge(name) opens the
 * activity's page through WaterlooActivityTest.openPage, keeps the activity and the WebView's
 * shadow in fields, and returns the interface registered under that name. Each test calls bridge
 * first, because the activity field is only set there. It then drives the returned WaterlooInfo or
 * WaterlooView and checks the effects on settings, the session, the input method and the job
 * scheduler.
 */
package tv.perception.android.waterloo.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.tv.TvContract;
import android.os.Build;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import app.support.AppPrefs;
import session.WaterlooAuth;
import standin.TvProvider;
import tv.perception.android.waterloo.WaterlooActivity;
import tv.perception.android.waterloo.WaterlooActivityTest;

@RunWith(RobolectricTestRunner.class)
public class WaterlooBridgesTest {
    private WaterlooActivity activity;
    private ShadowWebView page;

    /**
     * Builds a fresh activity on every call, so a second call in one test replaces activity and
     * page with those of the new page.
     */
    private Object bridge(String name) {
        ActivityController<WaterlooActivity> controller = Robolectric.buildActivity(WaterlooActivity.class);
        WebView webView = WaterlooActivityTest.openPage(controller);
        activity = controller.get();
        page = shadowOf(webView);
        return page.getJavascriptInterface(name);
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-mdpi")
    public void infoReportsTheDevice() {
        WaterlooInfo info = (WaterlooInfo) bridge("AndroidInfo");
        // These values are set after the bridge exists, so the getters below must read them at
        // call time rather than when the bridge is made.
        AppPrefs.deviceInfo.setMacAddress("00:11:22:33:44:55");
        AppPrefs.deviceInfo.setSerialNumber("SN-1");
        Settings.Global.putString(activity.getContentResolver(), Settings.Global.DEVICE_NAME, "Living room");

        assertEquals(Build.VERSION.RELEASE + "/api" + Build.VERSION.SDK_INT + "/" + Build.DISPLAY, info.getDeviceBuildVersion());
        assertEquals("00:11:22:33:44:55", info.getDeviceMacAddress());
        assertEquals("SN-1", info.getDeviceSerialNumber());
        assertEquals("Google", info.getDeviceManufacturer());
        assertEquals("AndroidTV", info.getDeviceModel());
        assertEquals("Living room", info.getDeviceName());
        // Follows from the 1920x1080 mdpi qualifier on this test; tests without it run on
        // Robolectric's default screen.
        assertEquals("1080p", info.getDeviceResolution());
        assertEquals(TimeZone.getDefault().getID(), info.getDeviceTimezone());
        assertFalse(info.isNetworkConnected());
        assertTrue(info.getGPL().startsWith("Open source software in this app"));
    }

    @Test
    public void authenticationStoresSessionThenSchedulesChannelJobs() {
        // Registers the TV provider under TvContract's authority and turns on leanback before the
        // page opens, giving the session's channel and watch-next work a provider to write to.
        Robolectric.setupContentProvider(TvProvider.class, TvContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        WaterlooInfo info = (WaterlooInfo) bridge("AndroidInfo");

        // The last argument is a JSON settings object; channelsEnabled is true here, and the test
        // expects the channel jobs to follow.
        info.setAuthenticationData("client", "token-1", "as-1", "ticket", "{\"channelsEnabled\": true}");
        assertTrue(WaterlooAuth.isLoggedIn());
        // Channel CREATE job (1) and watch-next CREATE job (2) for the new session.
        assertNotNull(jobs().getPendingJob(1));
        assertNotNull(jobs().getPendingJob(2));
    }

    /**
     * Robolectric's scheduler keeps scheduled jobs by id, so getPendingJob shows what the bridge
     * asked for.
     */
    private static JobScheduler jobs() {
        return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
    }

    @Test
    public void viewEntersPictureInPictureAndShowsKeyboardAndSchedulesWatchNext() {
        WaterlooView view = (WaterlooView) bridge("AndroidView");
        assertFalse(view.isInPictureInPictureMode());
        view.enterPictureInPictureMode();
        assertTrue(view.isInPictureInPictureMode());

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        view.onKeyboard(true);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        view.onKeyboard(false);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        // The count comes from WaterlooActivityTest.watchNextJobs; any positive number passes.
        view.refreshPlayNextChannel();
        assertTrue(WaterlooActivityTest.watchNextJobs() > 0);
        // No session: the channels are cleared (job 8).
        view.refreshChannels();
        assertNotNull(jobs().getPendingJob(8));

        // onExit must end the activity in the way WaterlooActivityTest.assertExits checks.
        WaterlooActivityTest.assertExits(view::onExit);
    }
}
