/*
 * Hosts an XWalkView web page, the portal, on top of a native player view, and turns remote keys,
 * incoming intents, network changes, HDMI plug events and lifecycle steps into commands for that
 * page. Startup runs through onCreate, which builds the player and the XWalk initializer, then
 * onResume, where initXWalk starts async init. onXWalkInitCompleted then runs setupWebView, which
 * adds the JavaScript interfaces, and finally loadWaterloo. sendJsCommand delivers every command
 * by handing it to the web view's loadUrl on the UI thread. Playback requests and STB results that
 * arrive before the page calls onWaterlooReady wait in PendingPlayback or
 * WaterlooHelper.StbCommands until waterlooReady lets them be flushed. The appStopped flag makes
 * suspend and restore commands alternate, and errorShown carries the error view's state across
 * pause and resume.
 */
package tv.perception.android.waterloo;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import app.channels.ChannelProvider;
import app.channels.PendingPlayback;
import app.player.PlayerFactory;
import app.support.AppConstants;
import app.support.AppVersion;
import app.support.DisplayRefreshRate;
import app.support.KeyboardUtils;
import app.support.Logger;

import playback.BasePlayer;
import playback.PlayerCallback;

import org.xwalk.core.XWalkInitializer;

import ui.BaseActivity;
import ui.WaterlooCallbacks;
import ui.WaterlooResourceClient;

import playback.PlaybackContext;

import com.tulix.viewsatandroidtv.R;

import tv.perception.android.App;
import tv.perception.android.channels.service.AddWatchNextService;
import tv.perception.android.helper.DeviceHelper;
import tv.perception.android.network.NetworkMonitor;
import tv.perception.android.view.ErrorView;
import tv.perception.android.view.FOFrameLayout;
import tv.perception.android.waterloo.interfaces.WaterlooInfo;
import tv.perception.android.waterloo.interfaces.WaterlooPlayer;
import tv.perception.android.waterloo.interfaces.WaterlooStorage;
import tv.perception.android.waterloo.interfaces.WaterlooView;
import tv.perception.xwalk.refactor.XWalkClient;
import tv.perception.xwalk.refactor.XWalkPreferences;
import tv.perception.xwalk.refactor.XWalkSettings;
import tv.perception.xwalk.refactor.XWalkView;

/**
 * As XWalkInitListener it receives the initializer's started, completed, failed and cancelled
 * callbacks, and as KeyDispatchCallback it gets onKeyEvent from rootLayout.
 */
public class WaterlooActivity extends BaseActivity
        implements WaterlooCallbacks, NetworkMonitor.NetworkStateListener, FOFrameLayout.KeyDispatchCallback, XWalkInitializer.XWalkInitListener {
    /**
     * Root of the layout; setupWebView and onResume insert the web view at the index just after
     * playerContainer, so the page draws above the video.
     */
    private FOFrameLayout rootLayout;
    private ViewGroup playerContainer;

    /**
     * Null until setupWebView builds it and again after onDestroy; onStop only detaches it from
     * its parent, and onResume attaches it again.
     */
    private XWalkView webView;
    private ErrorView errorView;
    private View loadingOverlay;

    /**
     * Built by setupWebView and exposed to the page as "Android"; initDvb does nothing while it is
     * null, and onDestroy releases it.
     */
    private WaterlooPlayer player;
    private PlaybackContext playbackContext;

    /**
     * True after stopPlayback has sent a suspend command and until resumePlayback sends the
     * matching restore, so repeated calls of either send nothing.
     */
    private boolean appStopped;
    /**
     * Set by the error screens and read by onResume to decide whether the error view is shown
     * again after the activity returns.
     */
    private boolean errorShown;

    /**
     * True from initAsync until a completed, failed or cancelled callback; while true, initXWalk
     * returns true and no page is loaded.
     */
    private boolean xWalkInitializing;
    /**
     * Set on the first finished page load only, so the background and overlay change just once per
     * activity.
     */
    private boolean pageLoaded;
    private XWalkInitializer xWalkInitializer;
    private NetworkMonitor networkMonitor;

    /**
     * Exists only between onStart and onStop; it carries the delayed network retry posted in
     * onXWalkInitCompleted.
     */
    private Handler handler;

    /**
     * Keys from an input device named "virtual-search" never count as remote keys, so they skip
     * the remote path in dispatchKeyEvent. The && group at the end binds tighter than the ||, so
     * its extra codes count only when DeviceHelper.isDvbPlayerAvailable() is true.
     */
    private boolean isRemoteKey(@NonNull KeyEvent event) {

        InputDevice device = event.getDevice();
        if (device != null && "virtual-search".equals(device.getName())) {
            return false;
        }

        int keyCode = event.getKeyCode();
        // The digits are matched as the contiguous range KEYCODE_0 to KEYCODE_9; code 378 appears
        // here and is also consumed in dispatchKeyEvent and forwarded by onKeyEvent.
        return      (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
                ||  (keyCode == KeyEvent.KEYCODE_DPAD_UP)
                ||  (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                ||  (keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                ||  (keyCode == KeyEvent.KEYCODE_DPAD_CENTER)

                ||  (keyCode == KeyEvent.KEYCODE_ENTER)
                ||  (keyCode == KeyEvent.KEYCODE_INFO)
                ||  (keyCode == KeyEvent.KEYCODE_MENU)
                ||  (keyCode == KeyEvent.KEYCODE_BACK)
                ||  (keyCode == KeyEvent.KEYCODE_DEL)

                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_STOP)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_RECORD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_STEP_FORWARD)
                ||  (keyCode == KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK)
                ||  (keyCode == KeyEvent.KEYCODE_LAST_CHANNEL)

                ||  (keyCode == KeyEvent.KEYCODE_PROG_RED)
                ||  (keyCode == KeyEvent.KEYCODE_PROG_GREEN)
                ||  (keyCode == KeyEvent.KEYCODE_PROG_YELLOW)
                ||  (keyCode == KeyEvent.KEYCODE_PROG_BLUE)

                ||   ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9))

                ||  (keyCode == KeyEvent.KEYCODE_CHANNEL_UP)
                ||  (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN)
                ||  (keyCode == KeyEvent.KEYCODE_PAGE_UP)
                ||  (keyCode == KeyEvent.KEYCODE_PAGE_DOWN)
                ||  (keyCode == KeyEvent.KEYCODE_TV)
                ||  (keyCode == KeyEvent.KEYCODE_GUIDE)
                ||  (keyCode == KeyEvent.KEYCODE_SEARCH)
                ||  (keyCode == KeyEvent.KEYCODE_CAPTIONS)
                ||  (keyCode == 378)

                ||  DeviceHelper.isDvbPlayerAvailable()
                && (
                        keyCode == 2018
                    ||  keyCode == 3001
                    ||  keyCode == 3002
                    ||  keyCode == KeyEvent.KEYCODE_F1
                    ||  keyCode == 3003
                    ||  keyCode == 3004
                );
    }

    /**
     * These keys are recognised only when DeviceHelper.isDvbPlayerAvailable() is true. dispatchKeyEvent
     * remaps each one to a standard key code before dispatching it, so a key added here also needs
     * a case in that switch.
     */
    private boolean isExtraKey(int keyCode) {

        // dispatchKeyEvent checks this only after isRemoteKey returned false, so F1 and the
        // numeric codes in the remote group never reach this check.
        return      DeviceHelper.isDvbPlayerAvailable()
                &&
                    (
                        keyCode == KeyEvent.KEYCODE_F5
                    ||  keyCode == KeyEvent.KEYCODE_F6
                    ||  keyCode == KeyEvent.KEYCODE_F7
                    ||  keyCode == KeyEvent.KEYCODE_F8
                    ||  keyCode == KeyEvent.KEYCODE_F2
                    ||  keyCode == KeyEvent.KEYCODE_F3
                    ||  keyCode == KeyEvent.KEYCODE_MEDIA_CLOSE
                    ||  keyCode == KeyEvent.KEYCODE_DVR
                    ||  keyCode == KeyEvent.KEYCODE_F4
            );
    }

    /**
     * Catching broadcast HDMI events and handling playback
     *
     * Processes playback either immediately for start event, or with a delay for stopping
     */
    private final BroadcastReceiver hdmiReceiver = new BroadcastReceiver() {

        // Created while the activity is constructed, so it posts to that thread's looper; it is
        // separate from handler, so the network retry and HDMI actions never cancel each other.
        private final Handler hdmiHandler = new Handler();

        @Override
        public void onReceive(Context context, Intent intent) {
            // On devices that DeviceHelper does not count as HDMI devices, plug broadcasts are
            // ignored entirely.
            if (DeviceHelper.isHdmiDevice(WaterlooActivity.this)) {
                String action = intent.getAction();
                if (action != null && action.equals(AudioManager.ACTION_HDMI_AUDIO_PLUG)) {
                    // A missing extra gives -1, which HdmiPlaybackRunnable treats as neither stop
                    // nor resume, so it does nothing.
                    int hdmi_plug = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, -1);
                    Logger.log("[ACTIVITY] hdmiEventReceiver.onReceive: ACTION_HDMI_AUDIO_PLUG: " + hdmi_plug);
                    // Only the newest plug state survives. For example, an unplug (0) followed by
                    // a replug (1) within five seconds removes the delayed stop, and the resume
                    // runs at once with a 0 ms delay.
                    hdmiHandler.removeCallbacksAndMessages(null);
                    /*
                     * Use delay for stopping
                     */
                    hdmiHandler.postDelayed(new HdmiPlaybackRunnable(hdmi_plug), (hdmi_plug == 1) ? 0L : AppConstants.FIVE_SECONDS_MILLIS);
                }
            }
        }

        class HdmiPlaybackRunnable implements Runnable {
            private final int hdmiPlugState;

            public HdmiPlaybackRunnable(int hdmiPlugState) {
                this.hdmiPlugState = hdmiPlugState;
            }

            @Override
            public void run() {
                // State 0 suspends the page and state 1 restores it; both go through the
                // appStopped guard, so a repeat of the same state sends nothing.
                if (hdmiPlugState == 0) {
                    Logger.log("[ACTIVITY] HDMI stop playback");
                    stopPlayback();
                } else if (hdmiPlugState == 1) {
                    Logger.log("[ACTIVITY] HDMI resume playback");
                    resumePlayback();
                }
            }
        }
    };
    /**
     * Only onWaterlooReady sets it; until then handleIntent leaves STB results queued instead of
     * sending them to a page that cannot take them yet.
     */
    private boolean waterlooReady = false;

    /**
     * Handles an intent passed to activity
     *
     * @param intent intent
     */
    private void handleIntent(@Nullable Intent intent) {
        // An intent without a data URI, such as a plain launch, carries nothing to act on.
        if (intent == null || intent.getData() == null) {
            return;
        }

        Uri uri = intent.getData();

        Logger.log("[ACTIVITY] handleIntent(): uri=" + uri.toString());

        // A URI with the sharing scheme and a host becomes a key stroke command. An unknown host
        // stores nothing, though a result left queued earlier is still flushed below.
        if (AppConstants.SHARING_SCHEME.equals(uri.getScheme()) && uri.getHost() != null) {
            /*
             * Handling STB commands
             */
            switch (uri.getHost()) {
                case "home":
                    WaterlooHelper.StbCommands.setResult(
                            WaterlooHelper
                                    .StbCommands
                                    .KeyCommands
                                    .keyStroke(KeyEvent.KEYCODE_HOME));
                    break;

                case "guide":
                    WaterlooHelper.StbCommands.setResult(
                            WaterlooHelper
                                    .StbCommands
                                    .KeyCommands
                                    .keyStroke(KeyEvent.KEYCODE_GUIDE));
                    break;

                case "menu":
                    WaterlooHelper.StbCommands.setResult(
                            WaterlooHelper
                                    .StbCommands
                                    .KeyCommands
                                    .keyStroke(KeyEvent.KEYCODE_MENU));
                    break;

                case "vod":
                    WaterlooHelper.StbCommands.setResult(
                            WaterlooHelper
                                    .StbCommands
                                    .KeyCommands
                                    .keyStroke(KeyEvent.KEYCODE_EXPLORER));
                    break;

                    default:
                    break;
            }

            /*
             * Processing the result as the Waterloo may not be ready yet
             */
            if (waterlooReady && WaterlooHelper.StbCommands.hasResult()) {
                // When the page is not ready yet, the result stays queued for onWaterlooReady or
                // onResume to send.
                this.sendJsCommand(WaterlooHelper.StbCommands.takeResult(true));
            }
        } else {
            // Any other URI is treated as a playback link. isEmpty is called on each of the three
            // values below, so the provider must return non-null strings.
            String videoType = ChannelProvider.getPlaybackContentType(uri);
            String videoId   = ChannelProvider.getPlaybackVideoId(uri);
            String videoTimestamp  = ChannelProvider.getPlaybackTimestamp(uri);

            // Only a URI yielding all three values queues a request; PendingPlayback holds it
            // until onWaterlooReady or onResume sends it.
            if (!videoType.isEmpty() && !videoId.isEmpty() && !videoTimestamp.isEmpty()) {
                Logger.log("[ACTIVITY][CHANNELS] handleIntent(): decoded video"
                        + " type=" + videoType
                        + " id="   + videoId
                        + " timestamp=" + videoTimestamp
                );
                PendingPlayback.setPending(new PendingPlayback.PlaybackRequest(videoType, videoId, videoTimestamp));
            }
        }
    }

    private void initDvb() {
        // player exists only after setupWebView, so a call from onResume before the web view
        // exists does nothing; setupWebView calls this again at its end.
        if (DeviceHelper.isDvbPlayerAvailable() && player != null) {
            Logger.log("[ACTIVITY][DVB] initialize()");
            // The handler is reached by reflection by class and method name; each Pair gives a
            // parameter type and its value, in the order the static method takes them.
            AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.DvbHandler", "initialize"
                    , new Pair<>(Context.class, App.getContext())
                    , new Pair<>(BasePlayer.class, player.getPlayer("AMIKO-DVB") )
                    , new Pair<>(PlayerCallback.class, playbackContext)
            );
        }
    }

    /**
     * Initializes cross walker
     *
     * @return true if the web view had to be set up again or is still starting
     */
    private boolean initXWalk() {
        Logger.log("[ACTIVITY][XWALK] initXWalk()");

        // Case by case: while init is running this returns true; when the initializer is not ready
        // it starts async init and returns true; when ready without a web view it builds one and
        // returns true; when ready with a web view it returns false, and only then do callers load
        // a page.
        if (!xWalkInitializing) {
            if (xWalkInitializer != null && !xWalkInitializer.isXWalkReady()) {
                /*
                 * Initialize with a call to a background thread waiting for result
                 *
                 * onXWalkInitCompleted() will be called on success and onXWalkInitFailed() will be called on failure
                 */
                Logger.log("[ACTIVITY][XWALK] initXWalk(): init async");
                // The flag is set before initAsync, so a loadWaterloo reached through
                // onXWalkInitStarted and hideError finds init in progress and loads nothing.
                xWalkInitializing = true;
                xWalkInitializer.initAsync();
            } else if (webView == null) {
                /*
                 * Initialization done, but the view could be destroyed
                 */
                Logger.log("[ACTIVITY][XWALK] initXWalk(): already initialized, but webView is null. Set up new one");
                setupWebView();
                // Returning true here keeps the caller from loading right away, even though the
                // new web view exists; a later call then returns false.
                return true;
            }
        }

        return xWalkInitializing;
    }

    /**
     * Loads the UI if the network is connected, otherwise shows the connection error
     */
    private void loadWhenNetworkReady() {
        // Posted as the thirty-second retry in onXWalkInitCompleted; if still offline, the
        // connection error replaces the waiting page.
        if (isNetworkConnected()) {
            loadWaterloo();
        } else {
            showErrorMessage(R.string.ConnectionErrorMessage);
        }
    }

    private void loadUrlOnUi(String url) {
        // Commands from sendJsCommand arrive here as they are, so each one must be a string
        // loadUrl accepts.
        webView.loadUrl(url);
    }

    /**
     * Loads the waterloo
     */
    private void loadWaterloo() {
        Logger.log("[ACTIVITY] loadWaterloo()");

        // Loads only when initXWalk reports the web view is ready; otherwise the load happens
        // later through onXWalkInitCompleted.
        if(!initXWalk()) {
            /*
             * Load waterloo
             */
            String url = App.getIndexUrl();
            Logger.log("[ACTIVITY] loadWaterloo(): url=" + url);

            webView.loadUrl(url);
        }
    }

    @Override
    protected void onInit() {

    }

    /*
     * Remote keys dispatched to the app
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Keys that are neither remote nor extra fall through to return false without being
        // dispatched to the view tree at all.
        if (isRemoteKey(event)) {

            Logger.log("[ACTIVITY][WATERLOO] dispatchKeyEvent(): " + KeyEvent.keyCodeToString(keyCode)+ " code=" + event.getKeyCode());

            KeyEvent processedEvent = event;

            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                    // A daydreamState of -1 makes the next MENU or BACK be swallowed once and
                    // resets the state to 0, so the key after it is handled normally.
                    if (daydreamState == -1) {
                        Logger.log("[ACTIVITY][WATERLOO] dispatchKeyEvent(): DAYDREAM active, event will be ignored");
                        daydreamState = 0;
                        return true;
                    } else if (errorView.getVisibility() == View.VISIBLE) {
                        Logger.log("[ACTIVITY][WATERLOO] dispatchKeyEvent(): ERROR is visible, event will be ignored");
                        exitApp();
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Logger.log("[ACTIVITY][WATERLOO] dispatchKeyEvent(): KEYCODE_BACK will be sent as KEYCODE_DEL");
                        // The replacement event keeps only the action and the new code; its time,
                        // repeat count and device fields are those the two-argument constructor
                        // sets.
                        processedEvent = new KeyEvent(event.getAction(), KeyEvent.KEYCODE_DEL);
                    }
                    // MENU is consumed here; the page receives it as a key stroke from onKeyEvent.
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        return true;
                    }
                    break;

                case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
                // Like MENU, the audio track key and 378 are consumed here and reach the page only
                // through onKeyEvent.
                case 378:
                    return true;

                default:
                    break;
            }

            return super.dispatchKeyEvent(processedEvent);
        } else if (isExtraKey(keyCode)) {

            // Reset so that an extra key without a case below is dropped by the keyCode != 0 check
            // instead of being dispatched.
            keyCode = 0;
            if (DeviceHelper.isDvbPlayerAvailable()) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_MEDIA_CLOSE:
                        keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
                        break;
                    case KeyEvent.KEYCODE_DVR:
                        keyCode = KeyEvent.KEYCODE_MEDIA_RECORD;
                        break;
                    case KeyEvent.KEYCODE_F2:
                        keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
                        break;
                    case KeyEvent.KEYCODE_F3:
                        keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
                        break;

                    case KeyEvent.KEYCODE_F4:
                        keyCode = KeyEvent.KEYCODE_SEARCH;
                        break;
                    case KeyEvent.KEYCODE_F5:
                        keyCode = KeyEvent.KEYCODE_PROG_RED;
                        break;
                    case KeyEvent.KEYCODE_F6:
                        keyCode = KeyEvent.KEYCODE_PROG_GREEN;
                        break;
                    case KeyEvent.KEYCODE_F7:
                        keyCode = KeyEvent.KEYCODE_PROG_YELLOW;
                        break;
                    case KeyEvent.KEYCODE_F8:
                        keyCode = KeyEvent.KEYCODE_PROG_BLUE;
                        break;
                }
            }

            // The new event copies every field of the original except the key code. For example,
            // F5 arrives as KEYCODE_PROG_RED with the same action, repeat count and source; the
            // method still returns false afterwards.
            if (keyCode != 0) {
                super.dispatchKeyEvent(new KeyEvent(event.getDownTime(), event.getEventTime(), event.getAction(),
                                keyCode,
                                event.getRepeatCount(), event.getMetaState(), event.getDeviceId(), event.getScanCode(),
                                event.getFlags(), event.getSource()));
            }
        }

        return false;
    }

    @Override
    public void exitApp() {
        Logger.log("[ACTIVITY] exitApp()");

        // Ends the whole process at once instead of finishing the activity.
        System.exit(0);
    }

    @Override
    public void sendJsCommand(String command) {
        Logger.log("[ACTIVITY] sendJScommand(): " + command);

        // A command sent while there is no web view is dropped, not queued; runOnUiThread runs the
        // load inline when already on the UI thread and posts it otherwise.
        if (webView != null) {
            runOnUiThread(() -> this.loadUrlOnUi(command));
        }
    }

    /**
     * Hides the error view and reloads the portal if the error was visible
     */
    @UiThread
    public void hideError() {
        Logger.log("[ACTIVITY] hideError()");

        // The portal is reloaded only when the error was actually on screen; errorShown is cleared
        // in every case.
        if (errorView != null && errorView.getVisibility() == View.VISIBLE) {
            loadWaterloo();
            errorView.setVisibility(View.INVISIBLE);
        }

        errorShown = false;
    }

    @UiThread
    @Override
    public void onWaterlooReady() {
        Logger.log("[ACTIVITY] onWaterlooReady");

        // From here on handleIntent and onResume send queued commands directly.
        waterlooReady = true;

        // The pending playback request is sent before any queued STB key command.
        if (PendingPlayback.hasPending()) {
            this.sendJsCommand(PendingPlayback.consume());
        }

        if (WaterlooHelper.StbCommands.hasResult()) {
            this.sendJsCommand(WaterlooHelper.StbCommands.takeResult(true));
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        Logger.log("[ACTIVITY] networkStateChanged isConnected=" + isConnected);

        // The page is told about every change, in both directions, before any reload below.
        sendJsCommand(WaterlooHelper.StbCommands.NetworkCommands.networkStatusChanged());

        if (isConnected) {
            if (handler != null) {
                // Cancels the thirty-second retry from onXWalkInitCompleted, since the network is
                // already back.
                handler.removeCallbacksAndMessages(null);
            }

            if (webView != null) {
                String url = webView.getUrl();
                /*
                 * Reload unless the portal page is already loaded
                 */
                if (url == null || !url.contains("/portal.html")) {
                    loadWaterloo();
                }
            }

            // If the error view was visible this reloads again and hides it; errorShown is cleared
            // either way.
            hideError();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the base player is told about the change; the activity itself is not recreated by
        // this call.
        if (basePlayer != null) {
            basePlayer.onConfigurationChanged();
        }
    }

    /**
     * Setting up views
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("[ACTIVITY][LIFECYCLE] onCreate()");

        setContentView(R.layout.waterloo);

        rootLayout = findViewById(R.id.rootView);
        rootLayout.setKeyDispatchCallback(this);

        playerContainer = findViewById(R.id.container_player);

        loadingOverlay = findViewById(R.id.loading_overlay);

        /*
         * Crosswalk preferences
         */
        XWalkPreferences.setValue("animatable-xwalk-view", false);
        // The preferences are set before the initializer is created and before any XWalkView
        // exists.
        XWalkPreferences.setValue("enable-javascript", true);
        XWalkPreferences.setValue("remote-debugging", false);

        if (this.xWalkInitializer == null) {
            // The initializer is built once and reports back to this activity; onResume starts it
            // through initXWalk.
            this.xWalkInitializer = new XWalkInitializer(this, this);
        }

        playbackContext = new PlaybackContext(this);

        basePlayer = PlayerFactory.create(playbackContext);

        // The error view is looked up before the null check below, so showGenericError can display
        // it.
        errorView = findViewById(R.id.error);

        if (basePlayer == null) {
            showGenericError();

            // Without a player, onCreate leaves networkMonitor null and skips intent handling;
            // isNetworkConnected then reports offline.
            return;
        }

        /*
         * Connect the player context with the base player
         */
        playbackContext.setPlayer(basePlayer);

        /*
         * Add player view
         */
        View v = basePlayer.getView();
        // Index 0 puts the player view beneath anything else in the container.
        playerContainer.addView(v, 0);
        /*
         * Set the view position
         */
        FrameLayout.LayoutParams playerLayoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        playerLayoutParams.gravity = Gravity.CENTER;
        v.setLayoutParams(playerLayoutParams);

        /*
         * Register the network monitor
         */
        networkMonitor = new NetworkMonitor(this, this, new Handler(Looper.getMainLooper()));
        getLifecycle().addObserver(networkMonitor);

        // The launch intent is handled like one from onNewIntent, so a deep link at startup can
        // queue playback or an STB key.
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        Logger.log("[ACTIVITY][LIFECYCLE] onDestroy()");

        getLifecycle().removeObserver(networkMonitor);

        if (webView != null) {
            // Loading a blank page, hiding and pausing timers come before onDestroy on the view;
            // nulling it afterwards makes onPageLoadFinished and sendJsCommand ignore later calls.
            webView.loadUrl("about:blank");
            webView.onHide();
            webView.pauseTimers();
            webView.onDestroy();
            webView = null;
        }

        if (player != null) {
            // The WaterlooPlayer is released and dropped, so a later initDvb does nothing.
            player.release();
            player = null;
        }

        playbackContext = null;

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.log("[ACTIVITY][LIFECYCLE] onNewIntent");

        super.onNewIntent(intent);

        if (webView != null) {
            // The web view sees the intent before handleIntent turns it into queued commands.
            webView.onNewIntent(intent);
        }

        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        Logger.log("[ACTIVITY][LIFECYCLE] onPause()");

        // Pairs with the registration in onResume, so the HDMI receiver is active only between
        // resume and pause.
        unregisterReceiver(hdmiReceiver);

        super.onPause();

        if (DeviceHelper.isDvbPlayerAvailable()) {
            Logger.log("[ACTIVITY][DVB] release()");
            // Mirrors initDvb in onResume, which initializes the DVB handler again.
            AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.DvbHandler", "release"
                    , new Pair<>(Context.class, App.getContext())
            );
        }

        // On releases before O, the visible-behind request decides whether video keeps running
        // after pause.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Case by case: in PIP the request is cleared; when playing at speed 1, the activity
            // asks to stay visible behind and stops playback if refused or on an HDMI device;
            // otherwise, including when there is no player, the request is cleared.
            if (isInPipMode()) {
                /*
                 * When in PIP, setting requested visibility has no effect
                 */
                requestVisibleBehind(false);
            } else if (player != null && player.getSpeed() == 1) {
                if (!requestVisibleBehind(true) || DeviceHelper.isHdmiDevice(this)) {
                    /*
                     * Always stop when on HDMI port
                     */
                    stopPlayback();
                }
            } else {
                /*
                 * Remove the requirement to continue playback when stopped
                 */
                requestVisibleBehind(false);
            }
        }

        /*
         * Schedule the watch next job
         */
        AddWatchNextService.scheduleWatchNext();

        if (xWalkInitializer != null) {
            // Cancelling an unfinished init leads to onXWalkInitCancelled, which clears
            // xWalkInitializing so initXWalk in onResume can start it again.
            xWalkInitializer.cancelInit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("[ACTIVITY][LIFECYCLE] onResume(): appHasStopped:" + appStopped);

        /*
         * Cancel all jobs
         */
        AddWatchNextService.cancelJobs();

        initDvb();

        // The result is ignored here; on the first resume this starts async init, and later
        // resumes rebuild the web view if needed.
        initXWalk();

        /*
         * Reset the display refresh rate
         */
        DisplayRefreshRate.setDefaultRefreshRate(this);

        /*
         * HDMI event broadcast receiver: start / stop
         */
        IntentFilter  intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HDMI_AUDIO_PLUG);
        registerReceiver(hdmiReceiver, intentFilter);

        if (webView != null) {
            // onStop detaches the web view; it goes back just above the player container, as
            // setupWebView placed it.
            if (webView.getParent() == null) {
                rootLayout.addView(webView, rootLayout.indexOfChild(playerContainer) + 1);
            }

            webView.setSurfaceViewVisibility(View.VISIBLE);

            webView.resumeTimers();
            webView.onShow();
        }

        /*
         * If the player was stopped previously, resume playback, so the video is displayed
         */
        resumePlayback();

        // Flushes anything queued while paused, such as an intent handled by onNewIntent.
        if (waterlooReady) {
            if (PendingPlayback.hasPending()) {
                this.sendJsCommand(PendingPlayback.consume());
            }

            if (WaterlooHelper.StbCommands.hasResult()) {
                this.sendJsCommand(WaterlooHelper.StbCommands.takeResult(true));
            }
        }

        // Restores the error screen that was active before the pause, bringing it in front of the
        // web view.
        if (errorShown) {
            errorView.setVisibility(View.VISIBLE);
            errorView.bringToFront();
        } else {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    @UiThread
    @Override
    protected void onStart() {
        super.onStart();

        Logger.log("[ACTIVITY][LIFECYCLE] onStart()");

        /*
         * Handler used to retry loading the portal depending on the network state
         */
        handler = new Handler();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log("[ACTIVITY][LIFECYCLE] onStop():" + appStopped);

        if (handler != null) {
            // Removing callbacks first drops any pending network retry, so it cannot fire while
            // stopped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        /*
         * Only stop playback when not in PIP mode
         */
        if (!isInPipMode()) {
            stopPlayback();

            if (webView != null) {
                webView.onHide();
                webView.pauseTimers();

                // The web view is detached but kept; onResume re-adds it and resumes its timers.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
            }
        }
    }

    /**
     * Stops playback when the activity can no longer stay visible behind
     */
    @Override
    public void onVisibleBehindCanceled() {

        // The page is suspended before the base class handles the cancel.
        stopPlayback();

        super.onVisibleBehindCanceled();
    }

    @UiThread
    @Override
    public void onXWalkInitCancelled() {
        Logger.log("[ACTIVITY][XWALK] onXWalkInitCancelled()");

        // Clearing the flag lets the next initXWalk call start init again; the loading overlay is
        // hidden because nothing is loading.
        xWalkInitializing = false;
        loadingOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onXWalkInitCompleted() {
        Logger.log("[ACTIVITY][XWALK] onXWalkInitCompleted()");

        // Cleared before setupWebView and loadWaterloo; while it is still true, initXWalk would
        // return true and no page would load.
        xWalkInitializing = false;

        setupWebView();

        if (isNetworkConnected()) {
            loadWaterloo();
        } else {
            // Instead of an error, the index page is loaded with wait=true while the network is
            // down.
            showWaitingForNetworkError();
            /*
             * Wait for the network connection before reloading the app.
             */
            if (handler != null) {
                // A single retry is posted thirty seconds later, and only while the activity is
                // started; a reconnect in onNetworkStateChanged cancels it.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(this::loadWhenNetworkReady, AppConstants.THIRTY_SECONDS_MILLIS);
            }
        }
    }

    @Override
    public void onXWalkInitFailed() {
        Logger.log("[ACTIVITY][XWALK] onXWalkInitFailed()");

        xWalkInitializing = false;
        // The overlay is hidden so that the generic error is the only thing shown.
        loadingOverlay.setVisibility(View.GONE);

        showGenericError();
    }

    @UiThread
    @Override
    public void onXWalkInitStarted() {
        Logger.log("[ACTIVITY][XWALK] onXWalkInitStarted()");

        loadingOverlay.setVisibility(View.VISIBLE);
        // Clears any earlier error screen; while xWalkInitializing is true, the loadWaterloo that
        // hideError may run loads nothing.
        hideError();
    }
    /*
     * Forwards selected keys to Waterloo before IME handling
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        Logger.log("[ACTIVITY][WATERLOO] onDispatchKeyEventPreIme(): " + keyCode);
        switch (keyCode) {
            // BACK reaches the page as a key stroke only on key down and only while KeyboardUtils
            // reports the keyboard accepting input; otherwise it continues to dispatchKeyEvent,
            // which sends it as DEL.
            case KeyEvent.KEYCODE_BACK:

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyboardUtils.isKeyboardAccepting(this)) {
                        sendJsCommand(WaterlooHelper.StbCommands.KeyCommands.keyStroke(keyCode));
                    }
                }

                break;
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK:
            // These keys are consumed in dispatchKeyEvent, so this key-down stroke is how the page
            // receives them; returning false lets the event continue there.
            case 378:
                /*
                 * Send as key stroke
                 */
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendJsCommand(WaterlooHelper.StbCommands.KeyCommands.keyStroke(keyCode));
                }

                return false;
        }

        return false;
    }

    /**
     * Sets up the web view and its JavaScript interfaces
     */
    @UiThread
    private void setupWebView() {
        Logger.log("[ACTIVITY][XWALK] setupWebView()");

        // An existing view is reused, but it is configured and added to rootLayout again, so it
        // must have no parent here or addView fails.
        if (webView == null) {
            webView = new XWalkView(this);
        }

        webView.setBackgroundColor(Color.BLACK);

        webView.setXWalkClient(new XWalkClient(webView));
        webView.getSettings().setAppCacheEnabled(true);
        // Clearing the cache right after enabling it starts each setup with no cached content,
        // including disk files since the argument is true.
        webView.clearCache(true);

        int playerIndex = rootLayout.indexOfChild(playerContainer);
        // Placed just above the player container, so the page is layered over the video and lets
        // it show where the page is transparent.
        rootLayout.addView(webView, playerIndex+1);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        XWalkSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAcceptThirdPartyCookies(true);

        // The view is drawn through a hardware layer.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setResourceClient(new WaterlooResourceClient(this));

        // A new WaterlooPlayer replaces any earlier one on each setup and is tied to this web view
        // and the two containers.
        player = new WaterlooPlayer(this, basePlayer, playbackContext, playerContainer, rootLayout, webView);
        // The page reaches these objects under the names Android, AndroidInfo, AndroidView and
        // AndroidStorage.
        webView.addJavascriptInterface(player, "Android");
        webView.addJavascriptInterface(new WaterlooInfo(this), "AndroidInfo");

        WaterlooView androidView = new WaterlooView(this);
        webView.addJavascriptInterface(androidView, "AndroidView");

        WaterlooStorage waterlooStorage = new WaterlooStorage();
        webView.addJavascriptInterface(waterlooStorage, "AndroidStorage");

        // Now that player exists, the DVB handler can receive its AMIKO-DVB player.
        initDvb();
    }

    private void showErrorMessage(int messageId) {
        // Set before the view changes, so onResume shows the error again even when errorView is
        // null.
        errorShown = true;

        Logger.log("[ACTIVITY] showError()");

        /*
         * Load empty page
         */
        if (errorView != null) {
            // Only the first message line is used; the title and the second line are cleared.
            errorView.setTitle(null);
            errorView.setMessage1(messageId);
            errorView.setMessage2(null);
            errorView.bringToFront();
            errorView.setVisibility(View.VISIBLE);

            if (webView != null) {
                // The blank page stops the portal from running behind the error screen.
                webView.loadUrl("about:blank");
            }
        }
    }

    @Override
    public void showGenericError() {
        errorShown = true;

        Logger.log("[ACTIVITY] showError()");

        /*
         * Load empty page
         */
        if (errorView != null) {
            // Unlike showErrorMessage, all three text slots are filled with fixed strings.
            errorView.setTitle(R.string.Oops);
            errorView.setMessage1(R.string.Generic);
            errorView.setMessage2(R.string.CallCustomerService);
            errorView.bringToFront();
            errorView.setVisibility(View.VISIBLE);

            if (webView != null) {
                webView.loadUrl("about:blank");
            }
        }
    }

    @UiThread
    @Override
    public void setKeyboardVisible(boolean visible) {
        // Showing the keyboard toggles it, while hiding always hides it.
        if (visible) {
            KeyboardUtils.toggleKeyboard(this);
        } else {
            KeyboardUtils.hideKeyboard(this, null);
        }
    }

    @Override
    public boolean isNetworkConnected() {
        Logger.log("[ACTIVITY] isNetworkConnected()");

        // Without a player onCreate sets up no network monitor, which counts as offline.
        return networkMonitor != null && networkMonitor.isNetworkConnected();
    }

    @UiThread
    @Override
    public void onPageLoadFinished(String url) {
        if (webView == null) {
            Logger.log("[ACTIVITY] loadFinished(): load url finished, but web view no longer exists!");

            return;
        }

        // Only the first finished load switches the background from black to transparent and
        // removes the overlay; later loads change neither.
        if (!pageLoaded) {
            pageLoaded = true;

            webView.setBackgroundColor(Color.TRANSPARENT);

            loadingOverlay.setVisibility(View.GONE);
        }
    }

    private void stopPlayback() {
        Logger.log("[ACTIVITY] stopPlayback()");

        // For example, onPause stopping playback and then onStop calling this again sends only one
        // suspend command.
        if (!appStopped) {
            appStopped = true;
            sendJsCommand(WaterlooHelper.StbCommands.PowerCommands.powerSuspend());
        }
    }

    private void resumePlayback() {
        Logger.log("[ACTIVITY] resumePlayback()");

        if (appStopped) {
            this.appStopped = false;

            // The argument is true only when no playback request is queued.
            sendJsCommand(WaterlooHelper.StbCommands.PowerCommands.powerRestore(!PendingPlayback.hasPending()));
        }
    }

    @UiThread
    private void showWaitingForNetworkError() {
        // Waiting for the network does not count as an error, so onResume keeps the error view
        // hidden afterwards.
        errorShown = false;

        Logger.log("[ACTIVITY] showWaitingForNetworkError()");

        // Reached from onXWalkInitCompleted after setupWebView, where initXWalk returns false and
        // the load goes ahead.
        if (!initXWalk()) {
            /*
             * Load with wait=true
             */
            Uri uri = Uri.parse(App.getIndexUrl())
                    .buildUpon()
                    .appendQueryParameter("wait", "true")
                    .build();

            // appendQueryParameter adds wait=true to the index URL, with "?" or "&" chosen to
            // match the existing query, and encodes the value.
            webView.loadUrl(uri.toString());
        }

        if (errorView != null) {
            // Any earlier error screen is hidden so the waiting page is visible.
            errorView.setVisibility(View.INVISIBLE);
        }
    }
}
