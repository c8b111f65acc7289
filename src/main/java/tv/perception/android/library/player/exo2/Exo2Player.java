/*
 * Wraps an ExoPlayer instance behind the BasePlayer interface. It builds the player with DRM,
 * buffering, bandwidth and track selection settings, picks a media source from the URL, and shows
 * video in an inflated aspect-ratio layout that also holds a subtitle view. Control enters through
 * play, pause, seekTo and stop. ExoPlayer then calls back through the Player.Listener and
 * MediaSourceEventListener methods here, which turn state changes, formats, cues and sizes into
 * PlayerCallback calls. The player, media source and track selector are created together in
 * initPlayer and dropped together in stop, so most methods check for a null player first. The
 * bandwidth meter is static and shared by every instance; getBandwidth reports it only once 6
 * seconds have passed since the latest ready state.
 */
package tv.perception.android.library.player.exo2;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;

import common.BandwidthHolder;
import common.CustomMediaCodecSelector;
import common.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import playback.BasePlayer;
import playback.MediaType;
import playback.PlayerCallback;
import player.PlayerException;

import track.AudioTrack;
import track.FormatInfo;
import track.SubtitleTrack;
import track.TrackInfo;

import tv.perception.android.helper.DeviceHelper;
import tv.perception.android.library.model.DebugInfo;
import tv.perception.android.library.player.DrmType;

import util.AppLog;
import util.VideoUtils;

/**
 * Registers itself as the surface holder callback, the player listener, the audio capabilities
 * listener and the media source event listener, so all events from these four sources arrive at
 * the methods below.
 */
public class Exo2Player extends BasePlayer implements SurfaceHolder.Callback, Player.Listener, AudioCapabilitiesReceiver.Listener, MediaSourceEventListener {
    /**
     * Static, so one meter serves every instance in the process. getOrCreateBandwidthMeter
     * replaces the object rather than changing it, and a player already built keeps the meter that
     * was handed to its builder.
     */
    protected static DefaultBandwidthMeter bandwidthMeter = null;
    protected Context context;
    /**
     * Estimate saved by pause while playing; getBandwidth returns it once playback has stopped.
     */
    protected long lastBandwidth;
    /**
     * Wall-clock time of the latest STATE_READY. It starts at 0, so before the first ready state
     * the 6 second window in getBandwidth and pause counts as already passed.
     */
    private long readyTimeMillis = 0;
    protected String url;
    /**
     * Set whenever a new player is built and cleared on the first STATE_READY. While set, that
     * ready state seeks to startTimeMs instead of reporting ready, and buffering reports pass true
     * to onBuffering.
     */
    protected boolean initialSeekPending;
    /**
     * Set by seek discontinuities and cleared at the start of every initPlayer call; on a ready
     * state it makes a paused player resume.
     */
    protected boolean playWhenReadyPending;
    private boolean isSeeking;

    protected AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    protected AspectRatioFrameLayout aspectRatioFrameLayout;
    protected ExoPlayer player;

    protected MediaSource mediaSource;
    protected DefaultTrackSelector trackSelector;

    /**
     * Read only by buildTrackSelector, so a new value reaches playback only when the next player
     * is built.
     */
    protected long maxBitrate = Integer.MAX_VALUE;

    /**
     * Integer.MAX_VALUE means no cap; buildTrackSelector lowers both values to 1280x720 on two
     * device names.
     */
    protected int maxVideoHeight = Integer.MAX_VALUE;
    protected int maxVideoWidth = Integer.MAX_VALUE;

    protected ExoDebugInfoProvider debugInfoUpdater;
    protected BandwidthHolder bandwidthHolder;

    /**
     * Last size and pixel ratio seen by onVideoSizeChanged, replayed by refreshVideoSize and
     * setAspectRatio to redo the layout.
     */
    protected int videoWidth;
    protected int videoHeight;
    protected float pixelAspectRatio;

    /**
     * True from the moment a player is built until its media source is prepared, and set again by
     * handleError.
     */
    protected boolean hasError;

    protected SurfaceView surfaceView;
    protected TextureView textureView;
    protected SubtitleView subtitleView;
    protected String streamingProtocol;

    /**
     * True when the latest text format change reported a text/vtt sample type; onCues then drops
     * cue layout.
     */
    private boolean isWebVtt;
    /**
     * URI of the latest completed video or default-type load, passed to the debug info provider.
     */
    private Uri uri;

    /**
     * -1 means no frame rate reported yet. It is reset by stop and pause, so the next format
     * change reports its rate unless that rate is also -1.
     */
    private float lastFrameRate = -1;


    /**
     * Inflates the layout without a parent, looks up the debug text, surface, texture and subtitle
     * views inside it, and registers for surface events. No player exists yet; the first play or
     * seekTo builds it.
     */
    public Exo2Player(Context context, PlayerCallback callback, long initialBandwidth) {
        this.context = context;
        this.initialBandwidth = initialBandwidth;
        this.loadTimeoutMs = 2000;

        this.callback = callback;

        LayoutInflater inflater = LayoutInflater.from(context);
        aspectRatioFrameLayout = (AspectRatioFrameLayout) inflater.inflate(R.layout.exo_playback_view_layout, null);

        debugView = aspectRatioFrameLayout.findViewById(R.id.textView);

        surfaceView = aspectRatioFrameLayout.findViewById(R.id.exo_content_surface_view);
        surfaceView.getHolder().addCallback(this);

        textureView = aspectRatioFrameLayout.findViewById(R.id.texture_view);

        subtitleView = aspectRatioFrameLayout.findViewById(R.id.exo_subtitle_view);

        // Must come after the view lookups, because initView styles subtitleView.
        initView();
    }

    @Override
    public void initView() {
        // Make sure the shared bandwidth meter exists
        getOrCreateBandwidthMeter();

        // Registration here is matched by unregister in release. Capability changes arrive in
        // onAudioCapabilitiesChanged, which re-prepares the player.
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(context, this);
        audioCapabilitiesReceiver.register();

        displayMode = "PLAYER_DISPLAY_MODE_LETTER_BOX";
        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();
        // White text on a transparent background and window, with a black outline; the null
        // typeface leaves font choice to the view.
        CaptionStyleCompat captionStyle = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT, CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null);
        subtitleView.setStyle(captionStyle);
        // Text height is 6% of the view height, measured with padding ignored.
        subtitleView.setFractionalTextSize(0.06f, true);
        // Styles embedded in the stream are ignored, so the caption style above always wins.
        subtitleView.setApplyEmbeddedStyles(false);
        subtitleView.setBottomPaddingFraction(0.05f);

        // The base class runs last, after the meter, the audio receiver and the subtitle style are
        // set up.
        super.initView();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppLog.log("[EXO] surface created");

        if (callback != null) {
            callback.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        AppLog.log("[EXO] surfaceChanged to width: " + width + " and height " + height );
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppLog.log("[EXO] surfaceDestroyed");
    }

    @Override
    public void hideSubtitles() {
        if(subtitleView != null) {
            subtitleView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showSubtitles() {
        if (subtitleView != null) {
            subtitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hook for subclasses to preconfigure the meter builder; both branches of createBandwidthMeter
     * start from it.
     */
    protected DefaultBandwidthMeter.Builder createBandwidthMeterBuilder() {
        return new DefaultBandwidthMeter.Builder(context);
    }

    /**
     * A positive bandwidth seeds the initial estimate; zero or negative keeps the builder's own
     * default estimate. Both branches use the same sliding window weight.
     */
    protected DefaultBandwidthMeter createBandwidthMeter(long bandwidth) {
        if (bandwidth > 0) {
            return createBandwidthMeterBuilder().setInitialBitrateEstimate(bandwidth).setSlidingWindowMaxWeight(getSlidingWindowMaxWeight()).build();
        }
        return createBandwidthMeterBuilder().setSlidingWindowMaxWeight(getSlidingWindowMaxWeight()).build();
    }

    /**
     * Creates the shared meter once. Later calls replace it only when this instance's
     * initialBandwidth is above what getBandwidth reports. For example, 5,000,000 against a
     * reported 2,000,000 replaces it, and because getBandwidth returns 0 within 6 seconds of a
     * ready state, any positive initial bandwidth replaces it during that window.
     */
    protected DefaultBandwidthMeter getOrCreateBandwidthMeter() {
        if (bandwidthMeter == null) {
            if (initialBandwidth > 0) {
                bandwidthMeter = createBandwidthMeter(initialBandwidth);
            } else {
                bandwidthMeter = createBandwidthMeter(-1L);
            }
        } else if (initialBandwidth > getBandwidth()) {
            bandwidthMeter = createBandwidthMeter(initialBandwidth);
        }

        return bandwidthMeter;
    }

    /**
     * Keeps one holder per instance and overwrites its value on each call. buildTrackSelector
     * hands this same object to the selection factory seeded with initialBandwidth, and each ready
     * state later sets it to 0 through the same object.
     */
    protected BandwidthHolder getBandwidthHolder(long bandwidth) {
        if (bandwidthHolder == null) {
            bandwidthHolder = new BandwidthHolder();
        }
        bandwidthHolder.setBandwidth(bandwidth);
        return bandwidthHolder;
    }

    @Override
    public long getBandwidth() {
        long bandwidth = 0;
        // The estimate is only trusted some time after playback got ready
        if (System.currentTimeMillis() - readyTimeMillis > 6000) {
            if (!isPlaying()) {    // Stopped playing
                bandwidth = lastBandwidth;
            } else if (bandwidthMeter != null) {
                bandwidth = bandwidthMeter.getBitrateEstimate();
            }
        }

        AppLog.log("[EXO] getBandwidth = " + bandwidth);
        return bandwidth;
    }

    @Override
    public void clearVideoFrame() {
        AppLog.log("[EXO] clearVideoFrame");

        if (subtitleView != null) {
            subtitleView.setCues(null);
        }

        if(callback != null) {
            callback.onVideoFrameCleared();
        }

        if (surfaceView != null && surfaceView.getHolder() != null && surfaceView.getHolder().getSurface() != null) {
            try {
                clearSurface(surfaceView.getHolder().getSurface());
            } catch (Exception e) {
            }
        }
    }

    protected void clearSurface(Surface surface) {
        VideoUtils.clearSurface(surface);
    }

    @Override
    public void selectAudioTrack(int id) {
        AppLog.log("[EXO] selectAudioTrack");
        selectTrack(C.TRACK_TYPE_AUDIO, id);
    }

    @Override
    public void selectSubtitle(int id) {
        AppLog.log("[EXO] selectSubtitle");
        selectTrack(C.TRACK_TYPE_TEXT, id);

        if (id < 0) {
            onCues(Collections.emptyList());
        }
    }

    /**
     * Translates the public id into a group index by searching getTracks, then updates every
     * renderer of the requested type that has tracks. A miss leaves trackId at -1 and disables
     * those renderers. For example, a DVB subtitle with id 25 in group 1 becomes an override of
     * group 1, track 0.
     */
    protected void selectTrack(int type, int id) {
        if (player != null && trackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo == null) {
                AppLog.log("[EXO] selectTrack: mappedTrackInfo is null!");
                return;
            }

            int trackId = -1;
            // getTracks lists only tracks the device can handle, so an id of an unhandled track is
            // never found.
            for (Object track : getTracks(type)) {
                TrackInfo ti = (TrackInfo) track;
                if (ti.getId() == id) {
                    trackId = ti.getGroupIndex();
                    break;
                }
            }

            AppLog.log("[EXO] selectTrack: renderType=" + TrackFormatter.trackTypeName(type) +"; pid=" + id + "; indexInPlayer=" + trackId);
            if (trackId >= getTracks(type).size()) {
                AppLog.log("[EXO] selectTrack: renderType=" + TrackFormatter.trackTypeName(type) +"; trackIndex out of bounds");
                return;
            }

            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                if (trackGroups.length != 0 && player.getRendererType(rendererIndex) == type) {
                    if (trackId == -1) {
                        // Disabling also clears any override for that renderer, so a later enable
                        // starts from the selector's own choice.
                        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, true).clearSelectionOverrides(rendererIndex));
                    } else {
                        // Enabling and overriding are two separate parameter updates. The override
                        // always picks track 0 of the group, so with several tracks in one group
                        // only the first can be chosen here.
                        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(rendererIndex, false));
                        DefaultTrackSelector.SelectionOverride override = new DefaultTrackSelector.SelectionOverride(trackId, 0);
                        trackSelector.setParameters(trackSelector.buildUponParameters().setSelectionOverride(rendererIndex, trackGroups, override));
                    }
                }
            }
        } else {
            AppLog.log("[EXO] selectTrack: player or track selector is null!");
        }
    }

    @Override
    public int getVolume() {
        if (player != null) {
            // The player volume runs from 0 to 1 and is truncated to a percentage, so 0.755 gives
            // 75. Without a player the result is -1.
            return (int) (player.getVolume() * 100);
        } else {
            return -1;
        }
    }

    @Override
    public void setVolume(int volume) {
        if (player != null) {
            // Percent to fraction: 50 becomes 0.5.
            player.setVolume(volume / 100.0F);
        }
    }

    @Override
    public int getBitrate() {
        if (player != null) {
            int bitrate = 0;

            Format audioFormat = player.getAudioFormat();
            if (audioFormat != null) {
                int audioBitrate = audioFormat.bitrate;
                if (audioBitrate > 0) {
                    bitrate += audioBitrate;
                }
            }

            Format videoFormat = player.getVideoFormat();
            if (videoFormat != null) {
                int videoBitrate = videoFormat.bitrate;
                if (videoBitrate > 0) {
                    bitrate += videoBitrate;
                }
            }

            return bitrate;
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (player != null) {
            // While the duration is unknown the library returns C.TIME_UNSET here.
            return player.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public long getPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        } else {
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public long getBitrateEstimate() {
        if (bandwidthMeter != null) {
            return bandwidthMeter.getBitrateEstimate();
        }
        return 0;
    }

    @Override
    public String getPlayerName() {
        return "EXO";
    }

    @Override
    public View getView() {
        AppLog.log("[EXO] getView");
        return aspectRatioFrameLayout;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    @Override
    public TextureView getTextureView() {
        return textureView;
    }

    @Override
    public int play(String url, long startTime) {
        AppLog.log("[EXO] play URL: " + url);

        // Only a paused player given the same url resumes. A null player counts as not paused, so
        // the first call goes through stop, which then does nothing.
        if (!isPaused() || !TextUtils.equals(url, this.url)) {
            stop();
        }

        // startTimeMs is used only when a new player is built, through setMediaSource and the
        // initial seek, so resuming a paused player ignores it.
        this.url = url;
        startTimeMs = startTime;

        // After stop this builds a new player; for a kept paused player it only sets
        // play-when-ready again. Always returns 0, even when building fails.
        startPlayback(true);

        return 0;
    }

    protected void startPlayback(boolean playWhenReady) {
        // Only a new player starts at full volume; a paused or seeking one keeps the user's.
        boolean newPlayer = player == null;
        // initPlayer returns false only for DRM configuration errors, after handleError has run;
        // play-when-ready is then not touched.
        if (initPlayer()) {
            if (newPlayer) {
                setVolume(100);
            }

            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Builds the whole pipeline only when no player exists: DRM callback, session manager, load
     * control, track selector, player, surface, then the media source and prepare. With a player
     * in place it only clears playWhenReadyPending.
     */
    protected boolean initPlayer() {
        playWhenReadyPending = false;

        if (player == null) {
            boolean hasDrm = drmType != null;
            boolean hasDrmLicenseServer = !TextUtils.isEmpty(drmLicenseUrl);
            boolean hasDrmAxinomLicenseMessage = !TextUtils.isEmpty(drmLicenseMessage);

            UUID licenseUuid = null;
            HttpMediaDrmCallback drmCallback = null;
            if (hasDrm) {
                // Clear Key needs only a license URL; every other DRM type also needs a license
                // message. For example, Widevine with a URL but an empty message fails with the
                // missing-message error. A null drmType means unprotected playback and skips this
                // block.
                if (drmType == DrmType.CLEAR_KEY || hasDrmAxinomLicenseMessage) {
                    if (hasDrmLicenseServer) {
                        drmCallback = new HttpMediaDrmCallback(drmLicenseUrl, new DefaultHttpDataSource
                                .Factory()
                                .setUserAgent(DeviceHelper.getUserAgent())
                        );

                        switch (drmType) {
                            case WIDEVINE:
                                Log.d("[EXO][DRM]", "initializing Widevine DRM");
                                // The license message goes out as a request header on every key
                                // request for Widevine and PlayReady.
                                drmCallback.setKeyRequestProperty("X-AxDRM-Message", drmLicenseMessage);
                                licenseUuid = C.WIDEVINE_UUID;
                                break;

                            case PLAY_READY:
                                Log.d("[EXO][DRM]", "initializing PlayReady DRM");
                                drmCallback.setKeyRequestProperty("X-AxDRM-Message", drmLicenseMessage);
                                licenseUuid = C.PLAYREADY_UUID;
                                break;

                            case CLEAR_KEY:
                                Log.d("[EXO][DRM]", "initializing Clear Key DRM");
                                licenseUuid = C.CLEARKEY_UUID;
                                break;

                            // Reached for any DrmType besides the three handled ones, and reports
                            // the error before any player is built.
                            default:
                                Log.e("[EXO][DRM]", "initializing DRM... type " + drmType + " is not supported!");
                                handleError(new PlayerException("[PLAYER][EXO] DRM type " + drmType + "is not supported!"));
                                return false;
                        }
                    } else {
                        Log.e("[EXO][DRM]", "DRM type is present but hasDrmLicenseServer is not!");
                        handleError(new PlayerException("[PLAYER][EXO] DRM type is present but hasDrmLicenseServer is not!"));
                        return false;
                    }
                } else {
                    Log.e("[EXO][DRM]", "DRM type is present but hasDrmAxinomLicenseMessage is not!");
                    handleError(new PlayerException("[PLAYER][EXO] DRM type is present but hasDrmAxinomLicenseMessage is not!"));
                    return false;
                }
            }

            // Without a license UUID no session manager is passed, and the source factories keep
            // their default DRM handling.
            DefaultDrmSessionManager drmSessionManager = null;
            if (licenseUuid != null) {
                drmSessionManager = new DefaultDrmSessionManager
                        .Builder()
                        .setUuidAndExoMediaDrmProvider(licenseUuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                        .build(drmCallback);
            }

            // Customize our Load Control buffer settings
            DefaultLoadControl.Builder bufferCreator = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE));

            // Setters throw if the values break their requirements; the defaults stay then.
            try {
                // The getters swap negative settings for library defaults. If setBufferDurationsMs
                // throws, the back buffer set just before it still applies.
                bufferCreator
                    .setBackBuffer(getBackBufferDurationMs(), isRetainBackBufferFromKeyframe())
                    .setBufferDurationsMs(getMinBufferMs(),
                            getMaxBufferMs(),
                            getBufferForPlaybackMs(),
                            getBufferForRebufferMs());
            } catch (IllegalArgumentException exc) {
            }

            DefaultLoadControl loadControl = bufferCreator.build();

            // Assigned to the field before the player exists; getTracks and selectTrack depend on
            // it and stop clears it.
            trackSelector  = buildTrackSelector();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            // Decoder choice goes through CustomMediaCodecSelector instead of the factory's
            // default selector.
            renderersFactory.setMediaCodecSelector(new CustomMediaCodecSelector());

            ExoPlayer.Builder creator = new ExoPlayer.Builder(context, renderersFactory)
                    .setTrackSelector(trackSelector)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(getOrCreateBandwidthMeter())
                    .setReleaseTimeoutMs(5000L);

            player = creator.build();

            // The second argument hands audio focus handling to the player, so the player manages
            // focus only when this branch runs.
            if (isTunnelingEnabledForAudio()) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(C.USAGE_MEDIA)
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .build();
                player.setAudioAttributes(audioAttributes, true);
            }

            // The listener is attached before the media source is set, so the first state changes
            // already reach this class.
            player.addListener(this);

            player.setVideoSurfaceView(surfaceView);

            // hasError stays true unless the source below is prepared. initialSeekPending makes
            // the first ready state seek to startTimeMs.
            hasError = true;
            initialSeekPending = true;
            isWebVtt = false;

            // With a null URL the player is built but gets no media and is not prepared.
            if (url != null) {
                mediaSource = null;
                streamingProtocol = null;
                // createMediaSource throws IllegalStateException for an unsupported content type;
                // the catch leaves mediaSource null, which leads to handleError. The no-argument
                // Handler delivers source events on the looper of the calling thread.
                try {
                    mediaSource = createMediaSource(Uri.parse(url), drmSessionManager);
                    mediaSource.addEventListener(new Handler(), this);
                } catch (IllegalStateException e) {
                }

                if (mediaSource != null) {
                    // Starts at startTimeMs directly; the initial seek in onPlaybackStateChanged
                    // then seeks to the same time again.
                    player.setMediaSource(mediaSource, startTimeMs);
                    player.prepare();
                    hasError = false;
                } else {
                    handleError(new PlayerException("[PLAYER][EXO] playback initialization failed, mediaSource is null"));
                }
            }

            // autoStart, from the base class, starts the debug overlay as soon as the player
            // exists.
            if (autoStart) {
                startRendering();
            }
        }

        return true;
    }

    /**
     * Picks the source factory from Util.inferContentType, which looks at the URI, for example a
     * path ending in .m3u8 gives HLS. It records a protocol label for the debug overlay. One HTTP
     * factory with the device user agent serves manifests and media, wrapped so non-HTTP schemes
     * also load, and the bandwidth meter listens to every transfer.
     */
    protected MediaSource createMediaSource(Uri uri, DefaultDrmSessionManager drmSessionManager) throws IllegalStateException {
        MediaSource source;
        DefaultHttpDataSource.Factory manifestDataSourceFactory = new DefaultHttpDataSource
                .Factory()
                .setUserAgent(DeviceHelper.getUserAgent());

        DefaultDataSource.Factory mediaDataSourceFactory = new DefaultDataSource.Factory(context, manifestDataSourceFactory)
                .setTransferListener(getOrCreateBandwidthMeter());

        int type = Util.inferContentType(uri);

        MediaSource.Factory factory;

        switch (type) {
            case C.TYPE_SS:
                streamingProtocol = "SS";
                factory = new SsMediaSource.Factory(mediaDataSourceFactory);
                break;
            case C.TYPE_DASH:
                streamingProtocol = "DASH";
                factory = new DashMediaSource.Factory(mediaDataSourceFactory);
                break;
            case C.TYPE_HLS:
                streamingProtocol = "HLS";
                factory = new HlsMediaSource.Factory(mediaDataSourceFactory)
                    .setAllowChunklessPreparation(isChunklessPreparation());
                break;
            case C.TYPE_OTHER:
                streamingProtocol = "other";
                factory = new ProgressiveMediaSource.Factory(mediaDataSourceFactory);
                break;
            // Any content type outside these four aborts source creation; initPlayer catches this
            // and reports an error.
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }

        if (drmSessionManager != null) {
            // The lambda returns the same manager for every media item.
            factory.setDrmSessionManagerProvider((MediaItem mediaItem) -> drmSessionManager);
        }

        source = factory.createMediaSource(MediaItem.fromUri(uri));

        return source;
    }

    /**
     * @return Whether chunkless preparation should be used for HLS streams.
     */
    public boolean isChunklessPreparation() {
        return false;
    }

    /**
     * Hook for subclasses; buildTrackSelector reads it once per selector.
     */
    public boolean isTunnelingEnabled() {
        return false;
    }

    /**
     * Creates the adaptive selection factory with the timing and fraction values from the getters
     * below, plus the bandwidth holder seeded with initialBandwidth. It then builds selector
     * parameters from the fields and the base class flags.
     */
    protected DefaultTrackSelector buildTrackSelector() {
        BitrateLimitedTrackSelection.Factory factory = new BitrateLimitedTrackSelection.Factory(getMinDurationForQualityIncreaseMs(),
                getMaxDurationForQualityDecreaseMs(),
                getMinDurationToRetainAfterDiscardMs(),
                getBandwidthFraction(),
                getBufferedFraction(),
                Clock.DEFAULT,
                getBandwidthHolder(initialBandwidth)
        );

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, factory);

        DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder(context);

        parametersBuilder.setTunnelingEnabled(isTunnelingEnabled());

        // On these two device names the video size is capped at 1280x720. On other devices only
        // the width cap is reset, and the height keeps its previous value, which starts as
        // Integer.MAX_VALUE.
        if (
                "hammerhead".equals(Build.DEVICE) ||
                        "flo".equals(Build.DEVICE)) {
            maxVideoHeight = 720;
            maxVideoWidth = 1280;
        } else {
            maxVideoWidth = Integer.MAX_VALUE;
        }

        // maxBitrate is a long and is cast to int here.
        parametersBuilder.setMaxVideoBitrate((int) maxBitrate);
        parametersBuilder.setMaxVideoSize(maxVideoWidth, maxVideoHeight);

        parametersBuilder.setExceedVideoConstraintsIfNecessary(isExceedVideoConstraintsIfNecessary());
        parametersBuilder.setAllowVideoMixedMimeTypeAdaptiveness(isAllowVideoMixedMimeTypeAdaptiveness());
        parametersBuilder.setAllowVideoNonSeamlessAdaptiveness(isAllowVideoNonSeamlessAdaptiveness());
        parametersBuilder.setAllowAudioMixedMimeTypeAdaptiveness(isAllowAudioMixedMimeTypeAdaptiveness());
        parametersBuilder.setExceedAudioConstraintsIfNecessary(isExceedAudioConstraintsIfNecessary());

        if (maxResolution != null) {
            // When set, the size cap is applied again on every build.
            parametersBuilder.setViewportSize(maxResolution.first, maxResolution.second, false);
        }

        trackSelector.setParameters(parametersBuilder.build());

        return trackSelector;
    }

    /**
     * Bandwidth and buffered fractions and the three durations come from AdaptiveTrackSelection
     * defaults; subclasses can override each getter.
     */
    protected float getBandwidthFraction() {
      return AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION;
    }

    protected int getBackBufferDurationMs() {
        // A negative back buffer setting becomes 0, meaning no back buffer is kept.
        return (backBufferDurationMs >= 0 ) ? backBufferDurationMs : 0;
    }

    protected boolean isRetainBackBufferFromKeyframe() {
        return retainBackBufferFromKeyframe;
    }

    protected float getBufferedFraction() {
        return AdaptiveTrackSelection.DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE;
    }

    protected int getMinDurationForQualityIncreaseMs() {
        return AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS;
    }

    protected int getMaxDurationForQualityDecreaseMs() {
        return AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS;
    }

    protected int getMinDurationToRetainAfterDiscardMs() {
        return AdaptiveTrackSelection.DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS;
    }

    /**
     * The buffer getters treat any negative setting as unset and fall back to DefaultLoadControl
     * defaults; for example, minBufferMs of -1 gives DEFAULT_MIN_BUFFER_MS.
     */
    protected int getMinBufferMs() {
        return (minBufferMs >= 0) ? minBufferMs : DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;
    }

    protected int getBufferForRebufferMs() {
        return (bufferForRebufferMs >= 0) ? bufferForRebufferMs : DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
    }

    protected int getMaxBufferMs() {
        return (maxBufferMs >= 0) ? maxBufferMs : DefaultLoadControl.DEFAULT_MAX_BUFFER_MS;
    }

    protected int getBufferForPlaybackMs() {
        return (bufferForPlaybackMs >= 0) ? bufferForPlaybackMs : DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    }


    @Override
    public void stop() {
        AppLog.log("[EXO] stop()");

        lastFrameRate = -1;
        if (player != null) {
            player.setVolume(0);
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    @Override
    public void release() {
        AppLog.log("[EXO] release()");
        stopRendering();
        audioCapabilitiesReceiver.unregister();
        stop();
        super.release();
    }

    /**
     * Releases the player and reports the fixed code -404, then the exception when one is given.
     * callback is used without a null check, so it must be set.
     */
    protected void handleError(Exception e) {
        hasError = true;
        stop();

        callback.onError(-404, null, null);

        if (e != null) {
            callback.onException(e);
        }
    }

    @Override
    public boolean isPlaying() {
        // The library reports playing only when ready, set to play and not suppressed, so
        // buffering counts as not playing.
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isPaused() {
        return player != null
                && (player.getPlaybackState() == Player.STATE_READY && !player.getPlayWhenReady());
    }

    @Override
    public void pause() {
        if (isPlaying() && !isPaused()) {
            if ((System.currentTimeMillis() - readyTimeMillis) > 6000) {
                lastBandwidth = getBandwidth();
            }
        }

        lastFrameRate = -1;
        if (player != null) {
            startPlayback(false);
        }
    }

    @Override
    public boolean seekTo(long newTimeMs) {
        // Without a player the time becomes the start position of a new player, which begins there
        // through setMediaSource.
        if (player == null) {
            startTimeMs = newTimeMs;
            startPlayback(true);
            return true;
        } else {
            long duration = player.getDuration();
            // The current duration is reported on every seek, even one that is then refused.
            callback.onDurationChanged(duration);
            // Negative times are refused without touching playback; times past a known duration
            // stop playback and report an error instead of seeking.
            if (newTimeMs < 0) {
                return false;
            }

            else if (duration != C.TIME_UNSET && newTimeMs > duration) {
                AppLog.log("[EXO] Seek time longer than content duration. Show black screen.");
                stop();
                callback.onError(-405, null, null);
                return false;
            }
            else {
                AppLog.log("[EXO] Seek to: " + newTimeMs + " of duration: " + duration);
                // The library turns this into a seek discontinuity, which sets
                // playWhenReadyPending in onPositionDiscontinuity.
                isSeeking = true;
                player.seekTo((int) newTimeMs);
                return true;
            }
        }
    }

    @Override
    public void setVideoOutputView(int type) {
        if (player != null) {
            switch (type) {
                case 2:
                    player.setVideoTextureView(textureView);
                    break;
                default:
                    player.setVideoSurfaceView(surfaceView);
                    break;
            }
        }
    }

    @Override
    public void attachVideoSurface(SurfaceView videoSurface) {
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
        }
    }

    @Override
    public void detachVideoSurface() {
        if (player != null) {
            player.setVideoSurfaceView(null);
        }
    }

    @Override
    public void refreshVideoSize() {
        if (player != null) {
            onVideoSizeChanged(new VideoSize(videoWidth, videoHeight, 0, pixelAspectRatio));
        }
    }

    @Override
    public void startRendering() {
        super.startRendering();
        if (player != null) {
            debugView.setVisibility(View.VISIBLE);
            if (debugInfoUpdater != null) {
                debugInfoUpdater.stop();
                debugInfoUpdater = null;
            }
            debugInfoUpdater = new ExoDebugInfoProvider(player, bandwidthMeter, drmType, streamingProtocol, debugView);
            debugInfoUpdater.setDownloadedMediaUrl(uri);
            debugInfoUpdater.start();
        }
    }

    @Override
    public void stopRendering() {
        super.stopRendering();
        if (debugInfoUpdater != null) {
            debugInfoUpdater.stop();
            debugInfoUpdater = null;
            debugView.setVisibility(View.GONE);
        }
    }

    @Override
    public DebugInfo getDebugInfo() {
        DebugInfo info;
        if (player != null) {
            ExoDebugInfoProvider provider = new ExoDebugInfoProvider(player, bandwidthMeter, drmType, streamingProtocol, debugView);
            provider.setDownloadedMediaUrl(uri);
            info = provider.createDebugInfo();
        } else {
            info = null;
        }
        return info;
    }

    @Override
    public void onRenderedFirstFrame() {
        AppLog.log("[EXO] first frame rendered");
        if(callback != null) {
            callback.onFirstFrameRendered();
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        if (!isLoading && player != null) {
            callback.onDurationChanged(player.getDuration());
            callback.onReady(true);
            callback.onMediaTypeChanged(null);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Only seek discontinuities mark a resume; the next ready state then restarts a paused
        // player.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            playWhenReadyPending = true;
        }
    }

    @Override
    public void onPlayerError(PlaybackException e) {
        AppLog.log("[EXO] error: " + e.getMessage());
        handleError(e);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        long bandwidth = 0;
        if (player != null && bandwidthMeter != null)
            bandwidth = bandwidthMeter.getBitrateEstimate();

        switch (playbackState) {
            case Player.STATE_READY:
                AppLog.log("[EXO][STATE] STATE_READY ready player bitrate:" + bandwidth);

                if (initialSeekPending && startTimeMs > 0) {
                    AppLog.log("[EXO][STATE] STATE_READY performing initial seek - startTime=" + startTimeMs);
                    seekTo(startTimeMs);
                } else {
                    // Resumes a player paused at a seek discontinuity; this goes through
                    // initPlayer, which clears playWhenReadyPending.
                    if (isPaused() && playWhenReadyPending) {
                        startPlayback(true);
                    }
                    callback.onDurationChanged(player.getDuration());
                    callback.onReady(true);
                    callback.onMediaTypeChanged(null);
                }

                isSeeking = false;
                initialSeekPending = false;

                // Restarts the 6 second window used by getBandwidth and pause.
                readyTimeMillis = System.currentTimeMillis();
                // Sets the shared holder to 0, so from the first ready state on the selection
                // factory no longer gets the initial bandwidth through it.
                getBandwidthHolder(0);

                break;
            case Player.STATE_BUFFERING:
                AppLog.log("[EXO][STATE] STATE_BUFFERING buffering player bitrate:" + bandwidth);
                // true means the buffering belongs to the initial load, before the first ready
                // state.
                callback.onBuffering(initialSeekPending);
                break;

            case Player.STATE_ENDED:
                AppLog.log("[EXO][STATE] STATE_ENDED ended player bitrate:" + bandwidth);
                callback.onCompleted();
                break;

            case Player.STATE_IDLE:
                AppLog.log("[EXO][STATE] IDLE idle player bitrate:" + bandwidth);
                break;

            default:
                AppLog.log("[EXO][STATE] playbackState=" + playbackState);
                break;
        }
    }

    @Override
    public void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            uri = loadEventInfo.uri;

            if (debugInfoUpdater != null) {
                debugInfoUpdater.setDownloadedMediaUrl(uri);
            }
        }
    }

    @Override
    public void onCues(List<Cue> cues) {
        if (isWebVtt) {
            // Keep only the text so WebVTT positioning is ignored
            List<Cue> nativeCues = new ArrayList<>();
            for (Cue cue : cues) {
                if (cue.text != null) {
                    nativeCues.add(new Cue.Builder().setText(cue.text).build());
                } else {
                    nativeCues.add(cue);
                }
            }
            cues = nativeCues;
        }

        subtitleView.setCues(cues);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        int width = videoSize.width;
        int height = videoSize.height;
        float ratio = videoSize.pixelWidthHeightRatio;

        AppLog.log("[EXO] onVideoSizeChanged width=" + width + " height=" + height + " ratio=" + ratio);

        // The layout is inflated without a root, so it has a parent only after the host adds it;
        // until then the parent size counts as 0x0.
        View parent = (View) aspectRatioFrameLayout.getParent();
        int parentWidth = parent != null ? parent.getWidth() : 0;
        int parentHeight = parent != null ? parent.getHeight() : 0;

        // Set AspectRatioFrameLayout size
        if ("PLAYER_DISPLAY_MODE_FULL_SCREEN".equals(displayMode)) {
            float aspectRatio = (height == 0) ? 1 : (float) parentWidth / (float) parentHeight;
            aspectRatioFrameLayout.setAspectRatio(aspectRatio);
        } else {
            // The pixel ratio widens anamorphic video: 720x576 with ratio 1.4222 gives 1024/576,
            // about 1.78.
            float aspectRatio = (height == 0) ? 1 : (width * ratio) / height;
            aspectRatioFrameLayout.setAspectRatio(aspectRatio);
        }

        this.videoWidth = width;
        this.videoHeight = height;
        this.pixelAspectRatio = ratio;

        // A zero width or height is taken as audio-only content.
        if (width > 0 && height > 0) {
            if (aspectRatioFrameLayout != null && aspectRatioFrameLayout.getParent() != null) {
                FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) aspectRatioFrameLayout.getLayoutParams();
                float videoRatio = (float) width / height;
                videoRatio *= ratio;
                float displayRatio = (float) parentWidth / parentHeight;

                if ("PLAYER_DISPLAY_MODE_FULL_SCREEN".equals(displayMode)) {
                    videoParams.height = parentHeight;
                    videoParams.width = parentWidth;
                } else {
                    if (displayRatio > videoRatio) {
                        videoParams.height = parentHeight;
                        videoParams.width = (int) (parentHeight * videoRatio);
                    } else {
                        videoParams.width = parentWidth;
                        videoParams.height = (int) (parentWidth / videoRatio);
                    }
                }

                aspectRatioFrameLayout.requestLayout();
            }

            // A null media type tells the callback the content is video.
            callback.onMediaTypeChanged(null); // video
        } else {
            callback.onMediaTypeChanged(MediaType.AUDIO);
        }
    }

    @Override
    public void setMaxBitrate(long bitrate) {
        AppLog.log("[EXO] setMaxBitrate = " + bitrate);
        maxBitrate = bitrate;
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        AppLog.log("[EXO] onDownstreamFormatChanged");

        float frameRate = 0;
        if (mediaLoadData.trackFormat != null) {
            frameRate = mediaLoadData.trackFormat.frameRate;
            FormatInfo formatInfo = new FormatInfo();
            formatInfo.setWidth(mediaLoadData.trackFormat.width);
            formatInfo.setHeight(mediaLoadData.trackFormat.height);
            formatInfo.setAverageBitrate(mediaLoadData.trackFormat.averageBitrate);
            formatInfo.setBitrate(mediaLoadData.trackFormat.bitrate);
            formatInfo.setPeakBitrate(mediaLoadData.trackFormat.peakBitrate);
            formatInfo.setFrameRate(mediaLoadData.trackFormat.frameRate);
            formatInfo.setCodecs(mediaLoadData.trackFormat.codecs);
            callback.onFormatChanged(formatInfo);

            // Only text format changes update isWebVtt; audio and video changes leave it as it
            // was.
            if (mediaLoadData.trackType == C.TRACK_TYPE_TEXT)
                isWebVtt = "text/vtt".equals(mediaLoadData.trackFormat.sampleMimeType);
        }

        if (lastFrameRate != frameRate) {
            callback.onFrameRateChanged(frameRate);
            lastFrameRate = frameRate;
        }
    }

    @Override
    public void setExceedVideoConstraintsIfNecessary(boolean enabled) {
        super.setExceedVideoConstraintsIfNecessary(enabled);
        if (trackSelector != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setExceedVideoConstraintsIfNecessary(isExceedVideoConstraintsIfNecessary()));
        }
    }

    @Override
    public void setAllowVideoMixedMimeTypeAdaptiveness(boolean enabled) {
        super.setAllowVideoMixedMimeTypeAdaptiveness(enabled);
        if (trackSelector != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setAllowVideoMixedMimeTypeAdaptiveness(isAllowVideoMixedMimeTypeAdaptiveness()));
        }
    }

    @Override
    public void setAllowVideoNonSeamlessAdaptiveness(boolean enabled) {
        super.setAllowVideoNonSeamlessAdaptiveness(enabled);
        if (trackSelector != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setAllowVideoNonSeamlessAdaptiveness(isAllowVideoNonSeamlessAdaptiveness()));
        }
    }

    @Override
    public void setAllowAudioMixedMimeTypeAdaptiveness(boolean enabled) {
        super.setAllowAudioMixedMimeTypeAdaptiveness(enabled);
        if (trackSelector != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setAllowAudioMixedMimeTypeAdaptiveness(isAllowAudioMixedMimeTypeAdaptiveness()));
        }
    }

    @Override
    public void setExceedAudioConstraintsIfNecessary(boolean enabled) {
        super.setExceedAudioConstraintsIfNecessary(enabled);
        if (trackSelector != null) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setExceedAudioConstraintsIfNecessary(isExceedAudioConstraintsIfNecessary()));
        }
    }

    @Override
    public void setAspectRatio(String newRatio) {
        super.setAspectRatio(newRatio);

        AppLog.log("[EXO] setAspectRatio " + newRatio);
        onVideoSizeChanged(new VideoSize(videoWidth, videoHeight, 0, pixelAspectRatio));
    }

    @Override
    public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        AppLog.log("[EXO] onAudioCapabilitiesChanged");
        if (player != null) {
            player.prepare();
        }
    }

    @Override
    public List<SubtitleTrack> getSubtitles() {
        AppLog.log("[EXO] getSubtitles");
        return getTracks(C.TRACK_TYPE_TEXT);
    }

    @Override
    public List<AudioTrack> getAudioTracks() {
        AppLog.log("[EXO] getAudioTracks");
        return getTracks(C.TRACK_TYPE_AUDIO);
    }

    /**
     * Walks every renderer of the given type, every group and every track the device can handle,
     * and builds one AudioTrack or SubtitleTrack per track. Any other type gives an empty list.
     * Each track gets its group index as id unless a DVB id is parsed, so two handled tracks in
     * audio group 0 both get id 0.
     */
    protected List getTracks(int type) {
        AppLog.log("[EXO] getTracks: renderType=" + TrackFormatter.trackTypeName(type));
        List tracks = new ArrayList();

        if (player == null || trackSelector == null) return tracks;
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();

        if (mappedTrackInfo != null) {

            TrackGroupArray trackGroups;
            TrackInfo trackInfo;
            for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                trackGroups = mappedTrackInfo.getTrackGroups(i);
                // Skip renderers without tracks or of another type
                if (trackGroups.length == 0 || player.getRendererType(i) != type) {
                    continue;
                }

                for (int j = 0; j < trackGroups.length; j++) {      // Get each track group
                    TrackGroup trackGroup = trackGroups.get(j);

                    for (int k = 0; k < trackGroup.length; k++) {
                        // Tracks the device cannot handle are left out entirely, so they never
                        // appear to callers.
                        if (mappedTrackInfo.getTrackSupport(i, j, k) == C.FORMAT_HANDLED) {     // Track can be played
                            Format format = trackGroup.getFormat(k);
                            trackInfo = null;

                            switch (type) {
                                case C.TRACK_TYPE_AUDIO:
                                    AudioTrack audioTrack = new AudioTrack();
                                    // More than two channels counts as multichannel, so 5.1 audio
                                    // with six channels does and stereo does not.
                                    audioTrack.setMultiChannel(format.channelCount > 2);
                                    // Marked as audio description when the role flags say it
                                    // describes video or is easy to read.
                                    audioTrack.setAudioDescription((format.roleFlags & C.ROLE_FLAG_DESCRIBES_VIDEO) > 0 || (format.roleFlags & C.ROLE_FLAG_EASY_TO_READ) > 0);
                                    trackInfo = audioTrack;
                                    break;
                                case C.TRACK_TYPE_TEXT:
                                    SubtitleTrack subtitleTrack = new SubtitleTrack();
                                    // Marked for the hearing impaired when it transcribes dialog,
                                    // describes music and sound, or carries sign language.
                                    subtitleTrack.setHearingImpaired((format.roleFlags & C.ROLE_FLAG_TRANSCRIBES_DIALOG) > 0 || (format.roleFlags & C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) > 0 || (format.roleFlags & C.ROLE_FLAG_SIGN) > 0);
                                    trackInfo = subtitleTrack;
                                    break;
                            }

                            if (trackInfo != null) {
                                // A track counts as selected when the current selection of
                                // renderer i has the same format id; with no selection it does
                                // not.
                                ExoTrackSelection selection = (ExoTrackSelection) player.getCurrentTrackSelections().get(i);
                                boolean isPlayerTrackSelected = selection != null && TextUtils.equals(selection.getSelectedFormat().id, format.id);

                                // DVB subtitles carry their id after the slash of the format id
                                Integer id = null;
                                // A format id such as "1/25" splits into two parts, non-digits are
                                // stripped from the second, and the result is 25. Ids with any
                                // other number of parts keep the group index, and a second part
                                // with no digits makes parseInt throw NumberFormatException.
                                if ("application/dvbsubs".equals(format.sampleMimeType) && format.id != null) {
                                    String[] idList = format.id.split("/");
                                    if (idList.length == 2) {
                                        id = Integer.parseInt(idList[1].replaceAll("[^0-9]", ""));
                                    }
                                }

                                // The group index is what selectTrack uses to override the
                                // selection; the id is only for matching.
                                trackInfo.setGroupIndex(j);
                                trackInfo.setId(id != null ? id : j);
                                trackInfo.setFormatId(format.id);
                                trackInfo.setLabel(TrackFormatter.describe(format));
                                trackInfo.setLanguage(TrackFormatter.language(format));
                                trackInfo.setSelected(isPlayerTrackSelected);
                                trackInfo.setMimeType(format.sampleMimeType);
                                tracks.add(trackInfo);
                            }
                        }
                    }
                }
            }
        }

        return tracks;
    }
}
