/*
 * Exposes a JavaScript-callable bridge that lets a web page drive native video playback across
 * several BasePlayer implementations, which are kept in a map keyed by name. Getters read from the
 * current player directly on the calling thread. Commands that touch players or views are posted
 * to a main-looper Handler, so they run on the UI thread in the order they were posted. play picks
 * a player from a forced name or the URL scheme and, when the class differs, moves the surface and
 * container view across before opening the stream. setSpeed shares the saved url and position
 * fields with play to pause and later reopen.
 */
package tv.perception.android.waterloo.interfaces;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import app.support.AppVersion;
import app.support.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import playback.BasePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.perception.android.library.player.DrmSchemeInfo;

import track.AudioTrackInfo;
import track.SubtitleTrackInfo;

import app.player.PlayerFactory;
import app.player.PlayerContainer;

import ui.WaterlooCallbacks;

import playback.PlaybackStateListener;

import track.AudioTrack;
import track.SubtitleTrack;

import tv.perception.android.App;
import tv.perception.android.helper.DeviceHelper;
import tv.perception.android.library.player.DrmEncryptionMethod;
import tv.perception.android.library.player.DrmType;
import tv.perception.android.library.player.exo2.Exo2Player;
import tv.perception.android.waterloo.WaterlooHelper;

import util.ScreenUtils;
import util.VideoUtils;

public class WaterlooPlayer {

    /**
     * Page-facing callback target; stop uses it to send the video-close command back once playback
     * has been stopped and reset.
     */
    private final WaterlooCallbacks view;
    /**
     * Optional view raised above the video when subtitles are hidden; when it is null, that step
     * is skipped.
     */
    private final View webView;

    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, one after another
     * in posting order.
     */
    private final Handler handler;
    /**
     * Notified when a player switch starts and ends, and whenever the video area is resized or
     * filled.
     */
    private final PlaybackStateListener playerListener;
    /**
     * Performs the attach, detach, overlay layout and fill operations; it is built around the
     * player given to the constructor.
     */
    private final PlayerContainer playerSizeHelper;

    private final ViewGroup playerContainer;
    /**
     * Keyed by the names that play looks up: EXO, VLC and SYSTEM always, plus AMIKO-DVB when DVB
     * is available and its creation succeeds.
     */
    private final Map<String, BasePlayer> players;
    /**
     * Replaced by play only when a player of a different class is chosen; every getter and command
     * reads it at call time.
     */
    private BasePlayer currentPlayer;

    /**
     * Last URL given to play, kept so setSpeed can reopen the same stream when resuming.
     */
    private String url;
    /**
     * Position saved by setSpeed(0) and reused when playback resumes; play starts it at 0.
     */
    private long currentPosition;

    public BasePlayer getPlayer(String playerName)
    {
        return players.get(playerName);
    }

    @JavascriptInterface
    public long getBandwidth() {
        // Not posted: the value is read on the calling thread and returned immediately, as in the
        // other simple getters.
        long bandwidth = currentPlayer.getBandwidth();
        Logger.log("[WATERLOO][PLAYER] getBandwidth = " + bandwidth);
        return bandwidth;
    }

    @JavascriptInterface
    public String getDebugInfo()
    {
        Logger.log("[WATERLOO][PLAYER] getDebugInfo");
        // serializeNulls writes fields holding null as explicit JSON nulls, so every stats field
        // appears in the output.
        return new GsonBuilder().serializeNulls().create().toJson(currentPlayer.getStats());
    }

    @JavascriptInterface
    public int getDuration() {

        return (int) currentPlayer.getDuration();
    }

    @JavascriptInterface
    public int getMaxVideoHeight() {

        // The second element of the pair is a height; -1 means none was found, so the screen
        // height is used instead.
        int height = VideoUtils.getVideoHeight().second;

        if (height == -1) {
            height = ScreenUtils.getHeight(App.getContext(), true);
        }

        Logger.log("[WATERLOO][PLAYER] getMaxVideoHeight=" + height);

        return height;
    }

    @JavascriptInterface
    public int getMediaRate() {

        int videoBitrate =currentPlayer.getVideoBitrate();

        Logger.log("[WATERLOO][PLAYER] getCurrentVideoBitrate=" + videoBitrate);
        return videoBitrate;
    }

    @JavascriptInterface
    public String getPlayerName() {

        String playerName =currentPlayer.getName();

        Logger.log("[WATERLOO][PLAYER] getPlayerName=" + playerName);
        return playerName;
    }

    @JavascriptInterface
    public int getPosition() {
        return (int) currentPlayer.getPosition();
    }

    @JavascriptInterface
    public int getSpeed() {
        int speed;
        // Reduces play state to the two speeds setSpeed acts on: 1 while playing, 0 for any other
        // state.
        if (currentPlayer.isPlaying()) {
            speed = 1;
        } else {
            speed = 0;
        }

        Logger.log("[WATERLOO][PLAYER] getSpeed=" + speed);
        return speed;
    }

    @JavascriptInterface
    public String getStreamVideoRanges() {

        List<String> videoRanges = new ArrayList<>();
        Display display = ((WindowManager) App.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int[] supportedHdrTypes = null;
        // API 34 and up read HDR types from the current display mode, and API 24 to 33 use
        // HdrCapabilities; older devices leave the array null and report only SDR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            supportedHdrTypes = display.getMode().getSupportedHdrTypes();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //noinspection deprecation
            supportedHdrTypes = display.getHdrCapabilities().getSupportedHdrTypes();
        }

        if (supportedHdrTypes != null) {
            // Each recognised HDR type adds one label and any other type is skipped, so the output
            // keeps the display's order.
            for (int type : supportedHdrTypes) {
                switch (type) {
                    case Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION:
                        videoRanges.add("DOLBY_VISION");
                        break;
                    case Display.HdrCapabilities.HDR_TYPE_HDR10:
                        videoRanges.add("HDR_10");
                        break;
                    case Display.HdrCapabilities.HDR_TYPE_HDR10_PLUS:
                        videoRanges.add("HDR_10_PLUS");
                        break;
                    case Display.HdrCapabilities.HDR_TYPE_HLG:
                        videoRanges.add("HLG");
                        break;
                }
            }
        }

        videoRanges.add("SDR"); // SDR is always listed

        // Example: a display reporting HDR10 then HLG gives ["HDR_10","HLG","SDR"].
        Gson json = new Gson();
        String data = json.toJson(videoRanges);

        Logger.log("[WATERLOO][PLAYER] getStreamVideoRanges=" + data);
        return data;
    }

    @JavascriptInterface
    public String getStreamsInfo(String trackType) {
        // Remains an empty string for an unknown track type or when the player returns null
        // tracks, so the page gets no JSON in those cases.
        String data = "";

        Gson json = new Gson();

        switch (trackType) {
            case "audio":
                List<AudioTrack> audioTracks = currentPlayer.getAudioTracks();

                if (audioTracks != null) {

                    // The tracks are wrapped in an info object, so the JSON is that object's
                    // serialized form rather than a bare array.
                    AudioTrackInfo audioTracksData = new AudioTrackInfo();
                    audioTracksData.setTracks(audioTracks);

                    data = json.toJson(audioTracksData);
                }
                break;
            case "subtitles":
                List<SubtitleTrack> subtitleTracks = currentPlayer.getSubtitleTracks();

                if (subtitleTracks != null) {

                    SubtitleTrackInfo subtitleTracksData = new SubtitleTrackInfo();
                    subtitleTracksData.setTracks(subtitleTracks);

                    data = json.toJson(subtitleTracksData);
                }
                break;
            default:
                break;
        }

        Logger.log("[WATERLOO][PLAYER] getStreamsInfo=" + data);
        return data;
    }

    @JavascriptInterface
    public String getSupportedEncryptionSchemes() {
        // Remains null if building or serializing fails; the exception is logged and reported, and
        // null is returned to the page.
        String data = null;

        Logger.log("[WATERLOO][PLAYER] getSupportedEncryptionSchemes");

        try {
            Gson json = new Gson();

            List<DrmSchemeInfo> drmSchemes = new ArrayList<>();

            // Only Widevine is listed. CBCS is added first on API 29 and up, and CENC always, so
            // API 30 lists CBCS then CENC while API 28 lists only CENC.
            DrmSchemeInfo widevine = new DrmSchemeInfo(DrmType.WIDEVINE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                widevine.addEncryptionMethod(DrmEncryptionMethod.CBCS_AES_CBC);
            }
            widevine.addEncryptionMethod(DrmEncryptionMethod.CENC_AES_CTR);
            drmSchemes.add(widevine);

            data = json.toJson(drmSchemes);
        }
        catch(Exception e)
        {
            Logger.logException(e);
            App.reportError(e);
        }

        return data;
    }

    @JavascriptInterface
    public long getTransferRate() {

        long transferRate = currentPlayer.getTransferRate();

        Logger.log("[WATERLOO][PLAYER] getTransferRate=" + transferRate);
        return transferRate;
    }

    @JavascriptInterface
    @Deprecated
    public String getVerimatrixId() {
        return null;
    }

    @JavascriptInterface
    public int getVolume() {

        int volume = currentPlayer.getVolume();
        Logger.log("[WATERLOO][PLAYER] getVolume:" + volume);
        return volume;
    }

    @JavascriptInterface
    public void hideSubtitlesView() {
        Logger.log("[WATERLOO][PLAYER] subtitles: hide");

        handler.post(() -> {
            if (currentPlayer != null) {
                currentPlayer.hideSubtitles();
            }

            // The web view is raised only when it exists, the fill state is not 2 and the player
            // is an Exo2Player; otherwise the stacking order stays as it is.
            if (webView != null && playerSizeHelper.getFillState() != 2 && currentPlayer instanceof Exo2Player) {
                webView.bringToFront();
            }
        });
    }

    @JavascriptInterface
    public void hideVideo() {

        Logger.log("[WATERLOO][PLAYER] hideVideo");
        // Posted so the view change runs on the UI thread; showVideo reverses it with attach.
        handler.post(playerSizeHelper::detach);
    }

    @JavascriptInterface
    public boolean isDvbSupported() {
        boolean dvbPlayerAvailable = DeviceHelper.isDvbPlayerAvailable();

        Logger.log("[WATERLOO] isDvbSupported: " + dvbPlayerAvailable);

        return dvbPlayerAvailable;
    }

    @JavascriptInterface
    public boolean isMixedCodecPlaylistEnabled()
    {
        boolean isEnabled = false;

        // Only the player named EXO can report this, and it must both see a mixed-codec playlist
        // and support mixed codecs.
        if ("EXO".equals(currentPlayer.getName())) {
            if (currentPlayer.isMixedCodecPlaylist() && currentPlayer.isMixedCodecSupported()) {
                isEnabled = true;
            }
        }

        Logger.log("[WATERLOO][PLAYER] isMixedCodecPlaylistEnabled=" + isEnabled);
        return isEnabled;
    }

    @JavascriptInterface
    public boolean isMixedCodecPlaylistSupported()
    {
        boolean isSupported = "EXO".equals(currentPlayer.getName());
        Logger.log("[WATERLOO][PLAYER] isMixedCodecPlaylistSupported=" + isSupported);
        return isSupported;
    }

    @JavascriptInterface
    @Deprecated
    public boolean isVerimatrixSupported() {
        return false;
    }

    @JavascriptInterface
    public boolean isMuted() {

        // Muted means a volume of exactly 0; because setVolume is posted, a mute just requested
        // shows up only after that runnable has run.
        boolean isMuted = getVolume() == 0;

        Logger.log("[WATERLOO][PLAYER] isMuted=" + isMuted);
        return isMuted;
    }

    @JavascriptInterface
    public boolean mute(boolean value) {

        Logger.log("[WATERLOO][PLAYER] mute=" + value);
        // Unmuting sets volume 100, not the level from before the mute; true is returned at once,
        // without waiting for the posted change.
        setVolume(value ? 0 : 100);
        return true;
    }

    @JavascriptInterface
    public void play(String url, long startPosition, String drmSchemes) {

        // Passes no forced name, so the player is chosen from the URL scheme.
        play(url, startPosition, drmSchemes, null);
    }

    @JavascriptInterface
    public void play(String url, long startPosition, String drmSchemes, String forcedPlayerName) {
        this.url = url;
        // Clears the resume position, so setSpeed resumes from 0 until a pause saves a new
        // position.
        this.currentPosition = 0;
        Logger.log("[WATERLOO][PLAYER] play() url=" + url + "; startFrom=" + startPosition + "; currentPlayer=" + currentPlayer.getName());

        handler.post(() -> {

            // Stops any active playback first, so the outgoing player is idle before a switch or a
            // reopen.
            if (currentPlayer.isStarted()) { //in case of playback is already active
                currentPlayer.stopPlayback();
            }

            // Player selection only applies when more than one player is registered.
            if (players.size() > 1) {

                BasePlayer preferredPlayer = null;
                // A forced name takes priority; a name missing from the map yields null, and the
                // current player is kept.
                if (!TextUtils.isEmpty(forcedPlayerName)) { //forced player name
                    preferredPlayer = players.get(forcedPlayerName);
                }
                else {
                    if (url.startsWith("dvb://")) {
                        preferredPlayer = players.get("AMIKO-DVB");
                    } else if (url.startsWith("udp://")) {
                        preferredPlayer = players.get("VLC");
                    }

                    if (preferredPlayer == null) {
                        preferredPlayer = players.get("EXO");
                    }
                }

                // Switches only to a player of a different class; a null choice or one of the same
                // class keeps the current player.
                if (preferredPlayer != null && preferredPlayer != currentPlayer && preferredPlayer.getClass() != currentPlayer.getClass()) {

                    Logger.log("[WATERLOO][PLAYER] play() switch to: " + preferredPlayer.getName());
                    currentPlayer.stopPlayback();

                    // Marks a switch as in progress before views and the surface move;
                    // onPlayerSwitched is called once currentPlayer has been replaced.
                    playerListener.setSwitching(true);
                    // One SurfaceView is handed from the outgoing player to the incoming one
                    // instead of each player having its own.
                    SurfaceView surfaceView = currentPlayer.getSurfaceView();
                    if (surfaceView != null) {
                        SurfaceHolder holder = surfaceView.getHolder();

                        // A switch to AMIKO-DVB makes the surface transparent. Leaving a player
                        // other than VLC resets the format to UNKNOWN, and leaving VLC keeps the
                        // current format.
                        if ("AMIKO-DVB".equals(preferredPlayer.getName())) {
                            holder.setFormat(PixelFormat.TRANSPARENT);
                        } else if (! "VLC".equals(currentPlayer.getName())) {
                            holder.setFormat(PixelFormat.UNKNOWN);
                        }
                    }

                    // The new view goes in at the old view's index so sibling stacking is kept; an
                    // index of -1 from indexOfChild makes addView append instead.
                    int index = playerContainer.indexOfChild(currentPlayer.getView());
                    playerContainer.removeView(currentPlayer.getView());
                    if (preferredPlayer.getView() != null) {
                        playerContainer.addView(preferredPlayer.getView(), index);
                    }

                    // Detaching before attaching makes the outgoing player release the surface
                    // before the incoming one takes it.
                    currentPlayer.detachSurface();
                    preferredPlayer.attachSurface(surfaceView);

                    currentPlayer = preferredPlayer;
                    playerListener.onPlayerSwitched(preferredPlayer);
                }
            }

            // A player that release has shut down is initialized again here, before DRM data is
            // set and the stream is opened.
            if (currentPlayer.isReleased()) {
                Logger.log("[WATERLOO][PLAYER] play() current player is released! Initializing");
                currentPlayer.initialize();
            }

            // DRM data is set before open so that the stream opens with it.
            currentPlayer.setDrmData(drmSchemes);
            currentPlayer.open(url, startPosition);
        });
    }

    public void release() {

        Logger.log("[WATERLOO][PLAYER] release");
        handler.post(() -> {
            // Releases every registered player, not only the current one.
            for (BasePlayer player : players.values()) {
                player.release();
            }
        });
    }

    @JavascriptInterface
    public void seek(long position) {

        handler.post(() -> {
            Logger.log("[WATERLOO][PLAYER] seek=" + position);
            currentPlayer.seekTo(position);
        });
    }

    @JavascriptInterface
    public void setAspectRatio(String value) {

        Logger.log("[WATERLOO][PLAYER] setAspectRatio=" + value);
        handler.post(() -> {
            // Only these two display modes are passed on; any other value is ignored.
            if ("PLAYER_DISPLAY_MODE_LETTER_BOX".equals(value)) {
                currentPlayer.setDisplayMode("PLAYER_DISPLAY_MODE_LETTER_BOX");
            } else if ("PLAYER_DISPLAY_MODE_FULL_SCREEN".equals(value)) {
                currentPlayer.setDisplayMode("PLAYER_DISPLAY_MODE_FULL_SCREEN");
            }
        });
    }

    @JavascriptInterface
    public void setAudioPID(int audioPID) {

        Logger.log("[WATERLOO][PLAYER] setAudioPID=" + audioPID);
        handler.post(() -> currentPlayer.setAudioTrack(audioPID));
    }

    @JavascriptInterface
    public void setBackBuffer(int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {

        Logger.log("[WATERLOO][PLAYER] setBackBuffer");
        handler.post(() -> currentPlayer.setBackBuffer(backBufferDurationMs, retainBackBufferFromKeyframe));
    }

    @JavascriptInterface
    public void setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {

        Logger.log("[WATERLOO][PLAYER] setBufferDurationsMs");
        handler.post(() -> currentPlayer.setBufferDurations(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs));
    }

    @JavascriptInterface
    public void setChunklessPreparation(boolean value) {

        Logger.log("[WATERLOO] setChunklessPreparation: " + value);
        // Written directly to a static field on PlayerFactory, on the calling thread, rather than
        // applied to the current player.
        PlayerFactory.chunklessPreparation = value;
    }

    @JavascriptInterface
    public void setInitialBandwidth(long value) {

        Logger.log("[WATERLOO][PLAYER] setInitialBandwidth: " + value);
        handler.post(() -> currentPlayer.setInitialBandwidth(value));
    }

    @JavascriptInterface
    public void setMaxBitrate(int maxBitrate) {

        Logger.log("[WATERLOO][PLAYER] setMaxBitrate=" + maxBitrate);
        handler.post(() -> currentPlayer.setMaxBitrate(maxBitrate));
    }

    @JavascriptInterface
    public void setMixedCodecPlaylistSupported(boolean value) {

        Logger.log("[WATERLOO][PLAYER] setMixedCodecPlaylistSupported: " + value);
        handler.post(() -> {
            // All five mixed-codec flags receive the same value.
            currentPlayer.setSupportsMixedCodec(value);
            currentPlayer.setSupportsMixedCodecAudio(value);
            currentPlayer.setSupportsMixedCodecVideo(value);
            currentPlayer.setSupportsMixedCodecSubtitle(value);
            currentPlayer.setSupportsMixedCodecPlaylist(value);
        });
    }

    @JavascriptInterface
    public void setScreenSaverEnabled(boolean allow) {

        Logger.log("[WATERLOO][PLAYER] setScreenSaverEnabled=" + allow);
        // Inverted: allowing the screen saver turns keep-screen-on off, and disallowing it turns
        // keep-screen-on on.
        handler.post(() -> playerContainer.setKeepScreenOn(!allow));
    }

    @JavascriptInterface
    public void setSpeed(int speed) {

        handler.post(() -> {
            Logger.log("[WATERLOO][PLAYER] setSpeed speed=" + speed + " position=" + currentPlayer.getPosition());

            // Speed 0 saves the position and pauses. Any other value, negatives included, reopens
            // url at the saved position, so pausing at 42000 and then calling setSpeed(1) calls
            // open(url, 42000).
            if (speed == 0) {

                currentPosition = currentPlayer.getPosition();
                currentPlayer.pause();
            } else {
                // resume by reopening the stream at the saved position
                currentPlayer.open(url, currentPosition);
            }
        });
    }

    @JavascriptInterface
    public void setSubtitlePID(int subtitlePID) {

        Logger.log("[WATERLOO][PLAYER] setSubtitlePID=" + subtitlePID);
        handler.post(() -> currentPlayer.setSubtitleTrack(subtitlePID));
    }

    @JavascriptInterface
    public void setTunneling(boolean value) {

        Logger.log("[WATERLOO] setTunneling: " + value);
        // Like chunkless preparation, this is set as a static field on PlayerFactory rather than
        // on the current player.
        PlayerFactory.tunnelingEnabled = value;
    }

    @JavascriptInterface
    public void setTypicalBitrate(int value) {

        Logger.log("[WATERLOO][PLAYER] setTypicalBitrate=" + value);
        //noop
    }

    @JavascriptInterface
    @Deprecated
    public void setVerimatrixBootAddress(String bootAddress) {
        //deprecated
    }


    @JavascriptInterface
    @Deprecated
    public void setVerimatrixCompanyName(String companyName) {
        //deprecated
    }

    @JavascriptInterface
    public void setVideoDimension(int x, int y, int width, int height) {

        Logger.log("[WATERLOO][PLAYER] setVideoDimension: x=" + x + ";y=" + y + "width=" + width + ";height=" + height);

        // Both steps are posted, so the listener is notified and then the overlay is laid out, in
        // that order on the UI thread.
        handler.post(playerListener::onVideoSizeChanged);
        handler.post(() -> playerSizeHelper.layoutOverlay(x, y, width, height, true));
    }

    @JavascriptInterface
    public void setVideoFullscreen() {

        Logger.log("[WATERLOO][PLAYER] setVideoDimension");
        handler.post(playerListener::onVideoSizeChanged);
        // The listener is notified first, then the video fills its container, both on the UI
        // thread.
        handler.post(playerSizeHelper::fillContainer);
    }

    @JavascriptInterface
    public void setVolume(int volume) {

        // The volume change is posted, so getVolume called right after this may still return the
        // old level.
        handler.post(() -> currentPlayer.setVolume(volume));
        Logger.log("[WATERLOO][PLAYER] setVolume:" + volume + " > " + volume);
    }

    @JavascriptInterface
    public void showSubtitlesView() {
        Logger.log("[WATERLOO][PLAYER] subtitles: show");

        handler.post(() -> {
            if (playerContainer != null) {
                if (currentPlayer != null) {
                    currentPlayer.showSubtitles();
                }

                // For an Exo2Player the player container is raised, so the subtitles drawn with it
                // sit above sibling views.
                if (currentPlayer instanceof Exo2Player) {
                    playerContainer.bringToFront();
                }
            }
        });
    }

    @JavascriptInterface
    public void showVideo() {

        Logger.log("[WATERLOO][PLAYER] showVideo");
        handler.post(playerSizeHelper::attach);
    }

    @JavascriptInterface
    public void stop() {

        Logger.log("[WATERLOO][PLAYER] stop");
        handler.post(() -> {
            currentPlayer.stopPlayback();
            currentPlayer.reset();

            // Posted again so that the videoClose command is queued behind any runnables already
            // waiting on the handler.
            handler.post(() -> view.sendJsCommand(WaterlooHelper.StbCommands.VideoCommands.videoClose()));
        });
    }

    @JavascriptInterface
    public void importDvbChannelList(String serialized) {

        Logger.log("[WATERLOO] importDvbChannelList: " + serialized);
        // Runs only when a DVB player is available; the class and its static method are looked up
        // by name through AppVersion and passed the app Context and the serialized list.
        if (DeviceHelper.isDvbPlayerAvailable()) {

            AppVersion.invokeStaticMethod("tv.perception.android.library.player.amiko.dvb.DvbChannelList", "importChannelsDatabase",
                    new Pair<>(Context.class, App.getContext()), new Pair<>(String.class, serialized));
        }
    }

    /**
     * The given player becomes both the EXO entry and the current player, and the size helper is
     * built around it.
     */
    public WaterlooPlayer(WaterlooCallbacks view, BasePlayer player, PlaybackStateListener listener, ViewGroup surfaceContainer, ViewGroup fillContainer, View webViewContainer) {

        this.view = view;
        this.currentPlayer = player;
        this.playerListener = listener;
        this.playerContainer = surfaceContainer;
        this.webView = webViewContainer;

        this.handler = new Handler(Looper.getMainLooper());
        this.playerSizeHelper = new PlayerContainer(fillContainer, surfaceContainer, player);

        this.players = new HashMap<>();
        this.players.put("EXO", player);
        this.players.put("VLC", PlayerFactory.createPlayer(listener, "VLC_PLAYER"));
        this.players.put("SYSTEM", PlayerFactory.createPlayer(listener, "SYSTEM_PLAYER"));

        if (isDvbSupported()) {
            try {
                this.players.put("AMIKO-DVB", PlayerFactory.createPlayer(listener, "AMIKO_DVB_PLAYER"));
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
    }
}
