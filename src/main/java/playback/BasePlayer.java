/*
 * Holds the state and settings shared by every player and routes the host's calls to the player
 * hooks. The host setters (DRM, buffer sizes, bandwidth, resolution, codec mixing, factory flags)
 * only store values that subclasses read when they play; nothing here applies them. open marks the
 * player started and calls play; stopPlayback clears started, calls stop, then clearVideoFrame.
 * release clears both flags, so isReleased stays true until initialize runs initView again.
 */
package playback;

import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import track.AudioTrack;
import track.SubtitleTrack;
import tv.perception.android.library.model.DebugInfo;
import tv.perception.android.library.player.DrmType;
import util.AppLog;

/**
 * Common base of the players. The host drives the public calls (open, stopPlayback, seekTo, ...);
 * each player implements the hooks (play, stop, selectAudioTrack, ...) and reports to callback.
 */
public abstract class BasePlayer {
    /**
     * Subclasses report playback events through it.
     */
    protected PlayerCallback callback;
    /**
     * True from initView until release; isReleased returns its negation.
     */
    protected boolean initialized;
    /**
     * True between open and stopPlayback or release.
     */
    private boolean started;

    protected long startTimeMs;
    protected long initialBandwidth;
    protected long loadTimeoutMs;
    protected TextView debugView;
    protected String displayMode;
    protected boolean autoStart;
    protected boolean surfaceOnTop;
    protected int bufferPercent;

    /**
     * Null when the page gave no DRM; setDrmData and reset always set these three together.
     */
    protected DrmType drmType;
    protected String drmLicenseUrl;
    protected String drmLicenseMessage;

    /**
     * Maximum video width and height.
     */
    protected Pair<Integer, Integer> maxResolution;

    // Buffer settings from the page; -1 means unset
    protected int backBufferDurationMs = -1;
    /**
     * Set together with backBufferDurationMs by setBackBuffer.
     */
    protected boolean retainBackBufferFromKeyframe;
    protected int minBufferMs = -1;
    protected int maxBufferMs = -1;
    protected int bufferForPlaybackMs = -1;
    protected int bufferForRebufferMs = -1;

    // Track selection flags, with ExoPlayer's defaults
    private boolean exceedVideoConstraintsIfNecessary = true;
    /**
     * False until the page's mixed codec calls turn them on.
     */
    private boolean allowVideoMixedMimeTypeAdaptiveness;
    private boolean allowVideoNonSeamlessAdaptiveness;
    private boolean allowAudioMixedMimeTypeAdaptiveness;
    private boolean exceedAudioConstraintsIfNecessary = true;

    /**
     * Set only by setSupportsMixedCodec, which also sets non-seamless video adaptiveness.
     */
    private boolean mixedCodecSupported;
    private boolean mixedCodecPlaylist;

    // Factory settings
    private boolean hardwareAcceleration;
    private boolean audioFocus;
    private boolean seekable;
    private boolean pauseAllowed;
    private boolean trickPlay;
    private boolean frameDropping;

    // Hooks every player implements

    public abstract int play(String url, long startTimeMs);

    /**
     * Called by stopPlayback after started is cleared; clearVideoFrame runs once it returns.
     */
    public abstract void stop();

    public abstract boolean seekTo(long positionMs);

    public abstract boolean isPlaying();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract int getVolume();

    public abstract void setVolume(int volume);

    /**
     * Reached through getVideoBitrate.
     */
    public abstract int getBitrate();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract List<AudioTrack> getAudioTracks();

    /**
     * Reached through getSubtitleTracks.
     */
    public abstract List<SubtitleTrack> getSubtitles();

    /**
     * Reached from setAudioTrack with the same id.
     */
    public abstract void selectAudioTrack(int id);

    public abstract void selectSubtitle(int id);

    /**
     * Used in the log lines and returned by getName.
     */
    public abstract String getPlayerName();

    public abstract View getView();

    public abstract SurfaceView getSurfaceView();

    /**
     * 2 shows the video on the texture view, 1 on the surface view.
     */
    public abstract void setVideoOutputView(int type);

    // Hooks with a default

    public void initView() {
        // An override that skips this, or the super call, leaves isReleased true.
        initialized = true;
    }

    /**
     * Without the super call in an override, isStarted and isReleased keep their old values.
     */
    public void release() {
        AppLog.log("[PLAYER] release " + getPlayerName());
        started = false;
        initialized = false;
    }

    /**
     * Called first by setDrmData; clears only the DRM fields and keeps the buffer and track
     * settings.
     */
    public void reset() {
        drmType = null;
        drmLicenseUrl = null;
        drmLicenseMessage = null;
    }

    /**
     * No-op by default, and isPaused then stays false.
     */
    public void pause() {
    }

    public boolean isPaused() {
        return false;
    }

    /**
     * Null for players that have no texture view.
     */
    public TextureView getTextureView() {
        return null;
    }

    /**
     * Called by stopPlayback after stop; does nothing here.
     */
    public void clearVideoFrame() {
    }

    public void refreshVideoSize() {
    }

    public void attachVideoSurface(SurfaceView surfaceView) {
    }

    public void detachVideoSurface() {
    }

    public void startRendering() {
    }

    public void stopRendering() {
    }

    public void hideSubtitles() {
    }

    public void showSubtitles() {
    }

    public void setAspectRatio(String displayMode) {
        this.displayMode = displayMode;
    }

    public void setTimeOffset(long offsetMs) {
    }

    public long getBufferedTime() {
        return 0;
    }

    /**
     * getStats returns this; null for players that keep no debug info.
     */
    public DebugInfo getDebugInfo() {
        return null;
    }

    public long getBandwidth() {
        return 0;
    }

    /**
     * getTransferRate returns this.
     */
    public long getBitrateEstimate() {
        return 0;
    }

    public void setMaxBitrate(long bitrate) {
    }

    /**
     * Buffer fill percent a player waits for; players may lower it.
     */
    protected int getBufferLimit() {
        // A full buffer, unless a player lowers the limit.
        return 100;
    }

    protected int getSlidingWindowMaxWeight() {
        return 2000;
    }

    protected boolean isTunnelingEnabledForAudio() {
        return false;
    }

    // Public calls of the host

    public void initialize() {
        // The host's entry point; the default initView sets initialized.
        initView();
    }

    public boolean isReleased() {
        // True before initialize and after release.
        return !initialized;
    }

    public void open(String url, long startTimeMs) {
        AppLog.log("[PLAYER] open " + getPlayerName() + " url=" + url + " start=" + startTimeMs);
        // Set before play, so isStarted is already true while play runs.
        started = true;
        play(url, startTimeMs);
    }

    public boolean isStarted() {
        return started;
    }

    public void stopPlayback() {
        AppLog.log("[PLAYER] stopPlayback " + getPlayerName());
        // Cleared before stop, so isStarted reads false even if stop throws.
        started = false;
        stop();
        // Runs after stop, so the last frame is removed only once playback has stopped.
        clearVideoFrame();
    }

    public String getName() {
        return getPlayerName();
    }

    public DebugInfo getStats() {
        return getDebugInfo();
    }

    public long getTransferRate() {
        return getBitrateEstimate();
    }

    public int getVideoBitrate() {
        return getBitrate();
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        return getSubtitles();
    }

    public void setAudioTrack(int id) {
        selectAudioTrack(id);
    }

    public void setSubtitleTrack(int id) {
        selectSubtitle(id);
    }

    public void setDisplayMode(String displayMode) {
        setAspectRatio(displayMode);
    }

    public void attachSurface(SurfaceView surfaceView) {
        attachVideoSurface(surfaceView);
    }

    public void detachSurface() {
        detachVideoSurface();
    }

    public void onConfigurationChanged() {
        refreshVideoSize();
    }

    public void updateSurfaceZOrder(boolean onTop) {
        // Only stored; this class never changes the view order itself.
        surfaceOnTop = onTop;
    }

    /**
     * Reads the page's DRM description, a JSON object such as
     * {"type":"WIDEVINE","licenseUrl":"https://...","licenseMessage":"..."}; empty means no DRM.
     */
    public void setDrmData(String drmData) {
        // Clears the DRM fields first, so an empty text or a missing key leaves them null, not the
        // previous values.
        reset();
        if (TextUtils.isEmpty(drmData)) {
            return;
        }
        // The text must be a JSON object; malformed text or another JSON kind throws, and by then
        // the fields are already cleared.
        JsonObject drm = JsonParser.parseString(drmData).getAsJsonObject();
        // valueOf needs the exact name of a DrmType constant, case included; any other name throws
        // IllegalArgumentException.
        drmType = drm.has("type") ? DrmType.valueOf(drm.get("type").getAsString()) : null;
        drmLicenseUrl = drm.has("licenseUrl") ? drm.get("licenseUrl").getAsString() : null;
        drmLicenseMessage = drm.has("licenseMessage") ? drm.get("licenseMessage").getAsString() : null;
    }

    public void setBackBuffer(int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {
        this.backBufferDurationMs = backBufferDurationMs;
        this.retainBackBufferFromKeyframe = retainBackBufferFromKeyframe;
    }

    public void setBufferDurations(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForRebufferMs) {
        // Stored as given; passing -1 keeps a value unset, as the field rule says.
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForRebufferMs = bufferForRebufferMs;
    }

    public void setInitialBandwidth(long initialBandwidth) {
        this.initialBandwidth = initialBandwidth;
    }

    public void setMaxResolution(Pair<Integer, Integer> maxResolution) {
        this.maxResolution = maxResolution;
    }

    // Mixed codec support from the page

    public void setSupportsMixedCodec(boolean supported) {
        // Turning mixed codec on also allows non-seamless video adaptation; turning it off
        // disallows it again.
        mixedCodecSupported = supported;
        setAllowVideoNonSeamlessAdaptiveness(supported);
    }

    public void setSupportsMixedCodecAudio(boolean supported) {
        // Maps onto the audio mixed MIME type flag.
        setAllowAudioMixedMimeTypeAdaptiveness(supported);
    }

    public void setSupportsMixedCodecVideo(boolean supported) {
        // Maps onto the video mixed MIME type flag.
        setAllowVideoMixedMimeTypeAdaptiveness(supported);
    }

    public void setSupportsMixedCodecSubtitle(boolean supported) {
        // Only logged; no subtitle setting changes.
        AppLog.log("[PLAYER] setSupportsMixedCodecSubtitle " + supported);
    }

    public void setSupportsMixedCodecPlaylist(boolean playlist) {
        // Stored here and read back through isMixedCodecPlaylist.
        mixedCodecPlaylist = playlist;
    }

    public boolean isMixedCodecSupported() {
        return mixedCodecSupported;
    }

    public boolean isMixedCodecPlaylist() {
        return mixedCodecPlaylist;
    }

    public void setExceedVideoConstraintsIfNecessary(boolean enabled) {
        // Starts true, which is ExoPlayer's default; the page may turn it off.
        exceedVideoConstraintsIfNecessary = enabled;
    }

    public boolean isExceedVideoConstraintsIfNecessary() {
        return exceedVideoConstraintsIfNecessary;
    }

    public void setAllowVideoMixedMimeTypeAdaptiveness(boolean enabled) {
        allowVideoMixedMimeTypeAdaptiveness = enabled;
    }

    public boolean isAllowVideoMixedMimeTypeAdaptiveness() {
        return allowVideoMixedMimeTypeAdaptiveness;
    }

    public void setAllowVideoNonSeamlessAdaptiveness(boolean enabled) {
        allowVideoNonSeamlessAdaptiveness = enabled;
    }

    public boolean isAllowVideoNonSeamlessAdaptiveness() {
        return allowVideoNonSeamlessAdaptiveness;
    }

    public void setAllowAudioMixedMimeTypeAdaptiveness(boolean enabled) {
        allowAudioMixedMimeTypeAdaptiveness = enabled;
    }

    public boolean isAllowAudioMixedMimeTypeAdaptiveness() {
        return allowAudioMixedMimeTypeAdaptiveness;
    }

    public void setExceedAudioConstraintsIfNecessary(boolean enabled) {
        exceedAudioConstraintsIfNecessary = enabled;
    }

    public boolean isExceedAudioConstraintsIfNecessary() {
        return exceedAudioConstraintsIfNecessary;
    }

    // Settings from PlayerFactory

    public void setHardwareAcceleration(boolean enabled) {
        hardwareAcceleration = enabled;
    }

    public void setAudioFocus(boolean enabled) {
        audioFocus = enabled;
    }

    public void setSeekable(boolean enabled) {
        seekable = enabled;
    }

    public void setPauseAllowed(boolean enabled) {
        pauseAllowed = enabled;
    }

    public void setTrickPlay(boolean enabled) {
        trickPlay = enabled;
    }

    public void setFrameDropping(boolean enabled) {
        frameDropping = enabled;
    }
}
